/*
 * Loads bitmaps from drawable resources, URLs, local files and video frames, computes a bounded
 * display size, and saves images into the system gallery. The long-click listener ties these
 * together. It shows a save popup, and on confirmation a background thread loads the image with
 * returnBitMap and writes it with saveToSystemGallery. The loaders print caught failures and
 * return null instead of throwing.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.popup.SaveToAlbumPopup;

import com.lxj.xpopup.core.PopupInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import com.hitomi.tilibrary.transfer.Transferee;

/**
 * 实现描述：Bitmap控制器
 */
public class BitmapUtil {

    /***
     * 根据资源id获取图片
     *
     */
    public static Bitmap getBitmapById(Context context, @DrawableRes int idDrawable) {
        return BitmapFactory.decodeResource(context.getResources(), idDrawable);
    }

    /**
     * The cast needs an http or https URL; any other scheme throws ClassCastException, which the
     * broad catch turns into a null result.
     */
    public static Bitmap getBitmap(String path) {
        Bitmap mBitmap = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // The content length is -1 when the server does not send it. A known length, such as
            // 50000 bytes, becomes the buffer size; otherwise the default buffer size is used.
            int connLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = connLength > 0
                    ? new BufferedInputStream(inputStream, connLength)
                    : new BufferedInputStream(inputStream);
            // decodeStream returns null when the bytes are not a decodable image.
            mBitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    //获取视频封面图片
    public static Bitmap getVideoBitmap(String url) {
        // getFrameAtTime with no argument lets the retriever pick a representative frame. The
        // finally block releases the retriever after that frame has been taken, on success as well
        // as on failure.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);//url是视频地址
            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when setDataSource or frame retrieval threw IllegalArgumentException.
        return null;
    }


    /**
     * @param imageSource 图片
     * @return 按比例限制后的图片长宽
     */
    public static ImageSize getImageSize(Bitmap imageSource) {
        // Fits the image into a 400-pixel box, with a 150-pixel minimum on the short side. It
        // returns null for a null or recycled bitmap. The bitmap is encoded to JPEG and only its
        // bounds are decoded back, so width and height are the bitmap's own size.
        ImageSize po = new ImageSize();
        if (imageSource == null || imageSource.isRecycled()) {
            return null;
        }
        int width, height;
        byte[] bitmapByte;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        imageSource.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        bitmapByte = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        width = options.outWidth;
        height = options.outHeight;
        int maxSize = 400;

        // Integer quotients pick the orientation. A 900x500 image gives rW=2 and rH=1, so it takes
        // the first branch: width 400, height 400*500/900=222. A 500x450 image gives 1 and 1, so
        // it takes the second branch: height 400, width 500*400/450=444.
        int rW = width / maxSize;
        int rH = height / maxSize;
        if (rW > rH) {
            if (width >= maxSize) {
                po.setWidth(maxSize);
                po.setHeight(maxSize * height / width);
            } else {
                po.setWidth(width);
                po.setHeight(height);
            }
            // The minimum test reads the original height. For a 1200x100 image the height becomes
            // 150, dd is 1200*150/100=1800, and the width is capped at 400.
            if (height < 150) {
                po.setHeight(150);
                int dd = width * 150 / height;
                if (dd > 400) {
                    po.setWidth(400);
                } else {
                    po.setWidth(dd);
                }
            }
        } else {
            if (height >= maxSize) {
                po.setHeight(maxSize);
                po.setWidth(width * maxSize / height);
            } else {
                po.setHeight(height);
                po.setWidth(width);
            }
            // Mirror of the branch above. A 100x900 image first becomes 44x400, then width 100 <
            // 150 sets width 150, and dd=1350 caps the height at 400.
            if (width < 150) {
                po.setWidth(150);
                int dd = height * 150 / width;
                if (dd > 400) {
                    po.setHeight(400);
                } else {
                    po.setHeight(dd);
                }
            }
        }
        return po;
    }

    /**
     * The overload that takes a header map is the network variant of setDataSource; here the map
     * is empty, so no extra request headers are sent.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据视频链接获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * <注册保存图片监听事件>
     */
    public static Transferee.OnTransfereeLongClickListener longClickListener(Context context) {
        // The popup is limited to the real screen width (-1 when no WindowManager is available)
        // and to half the screen height, and the back key closes it. The save runs on a new thread
        // because returnBitMap may do network I/O, which Android does not allow on the main
        // thread.
        return new Transferee.OnTransfereeLongClickListener() {
            @Override
            public void onLongClick(ImageView view, final String imageUri, int pos) {
                PopupInfo popupInfo = new PopupInfo();
                //屏幕宽度
                WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
                int screenWidth;
                if (windowManager == null) {
                    screenWidth = -1;
                } else {
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getRealSize(point);
                    screenWidth = point.x;
                }
                popupInfo.maxWidth = screenWidth;
                popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                SaveToAlbumPopup saveToAlbumPopup = new SaveToAlbumPopup(context);
                saveToAlbumPopup.popupInfo = popupInfo;
                ((SaveToAlbumPopup) saveToAlbumPopup.show()).setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //保存图片到系统相册
                                saveToSystemGallery(context, returnBitMap(imageUri), "");
                            }
                        }).start();
                    }
                });
            }
        };
    }

    /**
     * 根据图片的url路径获得Bitmap对象
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            // A URL that contains the external storage root path is read from disk by openImage;
            // anything else is downloaded over HTTP.
            if (url.contains(Environment.getExternalStorageDirectory().toString())) {
                bitmap = openImage(url);
            } else {
                myFileUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                try {
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } finally {
                    // The connection is closed in finally, so it is released even when reading or
                    // decoding throws.
                    conn.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据图片的本地路径获得Bitmap对象
     */
    public static Bitmap openImage(String filePath) {
        Bitmap image = null;
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the method
            // returns null.
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath));
            image = BitmapFactory.decodeStream(in);
            in.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 把图片压缩后保存到应用外部缓存目录，并插入系统相册
     *
     * @param context     上下文对象
     * @param bmp         图片的bitmap对象
     * @param currentPath 缓存目录下的保存目录名
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp, String currentPath) {
        // A null bitmap returns with no file written and no toast shown.
        if (bmp == null) {
            return;
        }
        // mkdir creates only this last directory level beneath the external cache directory.
        File appDir = new File(context.getExternalCacheDir(), currentPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100, the highest setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage adds a copy of the file to MediaStore, with fileName as its title and no
            // description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        Log.d("图片保存路径", file.getAbsolutePath());
        ToastUtils.showShort("已保存至相册");
    }
}
