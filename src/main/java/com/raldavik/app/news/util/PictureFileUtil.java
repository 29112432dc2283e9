package com.raldavik.app.news.util;

import android.app.Activity;
import android.content.Intent;

import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.ArrayList;

import qa.a_2;

public class PictureFileUtil {

    /**
     * Starts FilePickerActivity for a result under code, with an empty filter list and closeable
     * set to true.
     */
    public static void openFile(Activity activity,int code) {
        Integer requestCode = code;
        Boolean closeable = true;

        // A null activity throws before any intent is built.
        if (activity == null) {
            throw new RuntimeException("You must pass Activity/Fragment by calling withActivity/withFragment/withSupportFragment method");
        }

        ArrayList filters = new ArrayList<>();

        a_2 filter = new a_2(filters);
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", filter);
        intent.putExtra("arg_closeable", closeable);
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Image picker for exactly one image, compressed by ImageFileCompressEngine, with preview and
     * three columns.
     */
    public static void openGalleryPic(Activity activity,int code) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(2)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPreviewImage(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(code);
    }

    /**
     * Opens the gallery filtered to videos, not audio; at least one item must be picked.
     */
    public static void openGalleryAudio(Activity activity,int code) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isPreviewImage(true)
                .isPreviewImage(true)
                .setImageEngine(GlideEngine.createGlideEngine()) // Glide图片加载
                .forResult(code);
    }

}
