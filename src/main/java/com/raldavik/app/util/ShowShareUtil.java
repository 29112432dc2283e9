/*
 * Shares a poster in one of two independent ways. show opens a centered XPopup built from the
 * poster data. shareBitmap writes the bitmap to a JPEG in app-specific storage and passes it to
 * the system share chooser through a FileProvider content URI.
 */
package com.raldavik.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.popup.ShowShareWindowCenterPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享海报：弹出海报窗口，或把海报图片交给系统分享
 */
public class ShowShareUtil {

    /**
     * 弹出分享海报（二维码、封面、标题；isStore 为 true 时显示店铺信息）
     */
    public static void show(Activity activity, QrCodeShareBean qrCodeShareBean, boolean isStore) {
        new XPopup.Builder(activity)
                .asCustom(new ShowShareWindowCenterPopup(activity, qrCodeShareBean, isStore))
                .show();
    }

    /**
     * 海报存到应用自己的图片目录，再通过系统分享面板发出
     * （FileProvider 的 authority 为 包名 + ".fileprovider"）
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        // A null bitmap returns silently, with no toast.
        if (bitmap == null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so a Pictures
        // folder under internal files is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        // If the folder could not be created, opening the stream throws here and the user sees the
        // save-failed toast.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("图片保存失败");
            return;
        }
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared and covers the chosen folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, "Share");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
