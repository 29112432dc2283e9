/*
 * Starts pickers whose results come back to the given Activity under the passed request code.
 * MaterialFilePicker is used for general files with a close menu, and PictureSelector for gallery
 * images or videos. Both gallery pickers show a three-column grid with previews and load
 * thumbnails through GlideEngine.
 */
package com.raldavik.app.news.util;

import android.app.Activity;
import android.content.Intent;

import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.util.ArrayList;

public class PictureFileUtil {

    public static void openFile(Activity activity,int code) {
        Integer requestCode = code;
        Boolean closeable = true;

        new MaterialFilePicker().withActivity(activity).withRequestCode(requestCode).withCloseMenu(closeable).start();
    }

    public static void openGalleryPic(Activity activity,int code) {
        // A minimum and maximum of 1 in MULTIPLE mode means exactly one image is returned,
        // compressed through ImageFileCompressEngine.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPreviewImage(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(code);
    }

    public static void openGalleryAudio(Activity activity,int code) {
        // Opens the gallery filtered to videos (SelectMimeType.ofVideo) and requires at least one
        // to be selected.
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
