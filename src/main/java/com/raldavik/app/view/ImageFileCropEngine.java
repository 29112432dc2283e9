/*
 * Does not show a crop screen: it decodes the chosen image on a worker thread, scales and rotates
 * it, cuts the centred square and writes it as JPEG to destinationUri. The outcome is packed into
 * an Intent with Crop extras and delivered on the main thread to the fragment's onActivityResult
 * with the given requestCode. The result code is RESULT_OK on success, or Crop.RESULT_CROP_ERROR
 * with the caught error. decode handles sampling, EXIF rotation and the final downscale.
 */
package com.raldavik.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的裁剪引擎（头像、店铺图）：不开裁剪页，把所选图片按拍摄方向摆正后居中裁成正方形（最长 1080px），
 * 写到 PictureSelector 给的目标文件，再以 uCrop 的结果格式交回 PictureSelector（requestCode 为 Crop.REQUEST_CROP）
 */
public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Upper bound in px for the short side of the decoded bitmap, and so for the square's side.
     */
    private static final int MAX_SIZE = 1080;

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Taken on the calling thread, before the worker starts; the application context outlives
        // the fragment.
        final Context context = fragment.requireContext().getApplicationContext();
        // Bound to the main looper so the result is delivered on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                int resultCode;
                try {
                    Bitmap source = decode(context, srcUri);
                    // Example: a 1080x1440 bitmap gives size 1080, offsetX 0 and offsetY 180.
                    int size = Math.min(source.getWidth(), source.getHeight());
                    int offsetX = (source.getWidth() - size) / 2;
                    int offsetY = (source.getHeight() - size) / 2;
                    Bitmap square = Bitmap.createBitmap(source, offsetX, offsetY, size, size);
                    OutputStream out = context.getContentResolver().openOutputStream(destinationUri);
                    // openOutputStream can return null; turning that into an IOException sends it
                    // down the error path.
                    if (out == null) {
                        throw new IOException("cannot write " + destinationUri);
                    }
                    try {
                        // JPEG at quality 90; the finally block closes the stream even if compress
                        // throws.
                        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                    // The offsets and size describe the decoded, rotated and scaled bitmap, not
                    // the source file's pixels.
                    data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
                    data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX);
                    data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
                    data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                    resultCode = Activity.RESULT_OK;
                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught as well, so a huge image reports a crop error
                    // instead of ending the thread with nothing delivered.
                    data.putExtra(Crop.EXTRA_ERROR, e);
                    resultCode = Crop.RESULT_CROP_ERROR;
                }
                final int code = resultCode;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips delivery if the fragment was detached while the worker ran.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 按 MAX_SIZE 缩小采样后解码，并按 EXIF 方向旋转
     */
    private static Bitmap decode(Context context, Uri uri) throws IOException {
        // The first pass reads only the dimensions, without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        // A non-positive side means the bounds could not be read as an image.
        if (shortSide <= 0) {
            throw new IOException("not an image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles inSampleSize while half of the sampled short side is still at least MAX_SIZE.
        // Example: short side 4000: 4000/2=2000 passes, 4000/4=1000 stops, so sampling is 2 and
        // the short side is about 2000.
        while (shortSide / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        in = context.getContentResolver().openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        // A third stream reads the orientation; an EXIF read failure leaves 0 and the image is not
        // rotated.
        int degrees = 0;
        in = context.getContentResolver().openInputStream(uri);
        try {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException ignored) {
            // 没有 EXIF 信息时不旋转
        } finally {
            in.close();
        }
        Matrix matrix = new Matrix();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        int shortAfterSample = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Scales the short side down to exactly MAX_SIZE. Example: short side 2000 gives scale
        // 0.54 and 1080.
        if (shortAfterSample > MAX_SIZE) {
            float scale = (float) MAX_SIZE / shortAfterSample;
            matrix.postScale(scale, scale);
        }
        // With no rotation and no scaling, the sampled bitmap is returned as is.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        // The true flag filters while transforming, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
