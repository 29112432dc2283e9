/*
 * Reads a still image, decodes a QR code or barcode in it with zxing, and returns the text to the
 * caller as the activity result. initData picks the source: a file path from the intent or the
 * system property is read at once; otherwise an image picker is launched and onActivityResult
 * continues with the chosen Uri. Both paths go through readFrame, which opens the source twice to
 * measure and then downsample the bitmap, and then onFrame, which shows the frame, runs decode and
 * finishes with RESULT_OK or RESULT_CANCELED.
 */
package com.raldavik.app.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.raldavik.app.R;
import com.raldavik.mylibrary.app.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: decodes a QR code (or barcode) with zxing and returns its text with RESULT_OK under
 * "result" (and "SCAN_RESULT", the extra of the merchant screens' scanner). There is no camera here:
 * the frame is an image file, named by the intent extra "imagePath" or else the system property
 * "scan.image"; with neither, the user picks the image. An image that holds no code returns
 * RESULT_CANCELED after a toast.
 */
public class ScanQRCodeActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String PROPERTY_IMAGE_PATH = "scan.image";
    public static final String RESULT = "result";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Matched in onActivityResult so results of other requests are ignored.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 300;
    /**
     * Upper bound, in pixels, on the longer side of the decoded frame; sampleSize halves the image
     * until it fits.
     */
    private static final int MAX_SIDE = 2048;

    @Override
    public int getContentView() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The intent extra takes precedence over the system property; an empty string counts as
        // absent.
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (TextUtils.isEmpty(path)) {
            path = System.getProperty(PROPERTY_IMAGE_PATH);
        }
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            // The lambda opens a new FileInputStream on each call, which readFrame needs because
            // it reads the source twice.
            onFrame(readFrame(() -> new FileInputStream(file)));
            return;
        }
        // 没有指定图片时从相册选择
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // When no app handles the image picker intent, the screen shows a toast and returns
        // cancelled instead of waiting for a result.
        try {
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开相册");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        // A user who backs out of the picker, or a result with no Uri, cancels without a toast.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        final Uri uri = data.getData();
        // Opening a content Uri can throw SecurityException; readFrame catches it and returns
        // null, which onFrame reports as an unreadable image.
        onFrame(readFrame(() -> getContentResolver().openInputStream(uri)));
    }

    /** Opens the picture's bytes, once for its size and once for its pixels. */
    private interface Picture {
        InputStream open() throws IOException;
    }

    /**
     * The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight. The second
     * pass needs a fresh stream because the first one was read through and closed. The result is
     * null on an I/O or permission failure, and decodeStream also returns null for data that is
     * not an image.
     */
    private static Bitmap readFrame(Picture picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream in = picture.open()) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        try (InputStream in = picture.open()) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Smallest power of two that brings the longer side to MAX_SIDE or below. For 5000×3000: 5000
     * and 2500 are above 2048, 1250 is not, so the result is 4 and the frame is decoded at about
     * 1250×750. If the bounds pass could not read a size, outWidth is negative and the result
     * stays 1.
     */
    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The preview is set only when the layout has an ImageView under that id.
     */
    private void onFrame(Bitmap frame) {
        View preview = findViewById(R.id.scan_activity_preview);
        if (frame != null && preview instanceof ImageView) {
            ((ImageView) preview).setImageBitmap(frame);
        }
        String text = frame == null ? null : decode(frame);
        if (TextUtils.isEmpty(text)) {
            // The toast tells an unreadable image apart from an image in which no code was found.
            ToastUtils.showShort(frame == null ? "无法读取图片" : "未识别到二维码");
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(RESULT, text);
            // The same text is placed under both keys so callers reading either extra get it.
            intent.putExtra(SCAN_RESULT, text);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The text of the code in the picture, or null when zxing finds none.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel. A 2048×2048 frame needs 4,194,304 ints, about 16 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search; the character set hint tells zxing
        // to read byte content as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // HybridBinarizer applies local thresholds first. On NotFoundException,
            // GlobalHistogramBinarizer retries with one threshold for the whole image, using the
            // same source and hints. The method returns null only when both fail.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            try {
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
