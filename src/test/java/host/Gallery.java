package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The phone's photo gallery: pictures and videos in the sandbox's media store (Robolectric's MediaStore provider),
 * where the app's picture picker (PictureSelector) lists them and reads them; and files in its shared storage.
 */
public final class Gallery {

    private Gallery() {
    }

    /**
     * Draws a picture of one colour (speckled) and stores it in the media store (Pictures), as a camera app would; the
     * user has let the app read the gallery. Before the picker opens, let a second pass on the phone's clock
     * (Host.waitFor): the picker ignores a tap that comes too soon after the phone started.
     */
    public static Uri add(String name, int color) {
        ready();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // the picker leaves out files under 1 KB (PictureSelector's isFilterSizeDuration): with real graphics (the start
        // command) a plain colour compresses below that, so every other row is speckled
        java.util.Random speckle = new java.util.Random(color);
        for (int y = 0; y < 64; y += 2) {
            for (int x = 0; x < 64; x++) {
                bitmap.setPixel(x, y, color ^ (speckle.nextInt() & 0x0F0F0F));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.ORIENTATION, 0);
        return store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, values, png.toByteArray(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }

    /**
     * Stores the bytes as a 64x64 item of the media store's collection, in that directory, with the values given, then
     * what the media scanner finds once the file is written.
     */
    private static Uri store(Uri collection, String directory, ContentValues values, byte[] bytes, int mediaType) {
        Context context = RuntimeEnvironment.getApplication();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
        values.put(MediaStore.MediaColumns.BUCKET_ID, directory.hashCode());
        values.put(MediaStore.MediaColumns.WIDTH, 64);
        values.put(MediaStore.MediaColumns.HEIGHT, 64);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        Uri uri = context.getContentResolver().insert(collection, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.MediaColumns.SIZE, bytes.length);
        scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        context.getContentResolver().update(uri, scanned, null, null);
        return uri;
    }

    /** The user has let the app read the gallery; the picker is as on a new phone. */
    private static void ready() {
        // the picker's guard against double taps (DoubleUtils) keeps the time of a tap of an earlier test, when the
        // phone's clock was further on: forget it, as a new phone would
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /**
     * A video of that many seconds (a picture of one colour each second) in the media store (Movies), as a camera app
     * leaves it; the phone's media framework (Robolectric's MediaMetadataRetriever and MediaExtractor) knows its length,
     * its frames and its one video track, whose samples are the file's bytes.
     */
    public static Uri addVideo(String name, int seconds, int color) {
        Context context = RuntimeEnvironment.getApplication();
        ready();
        byte[] samples = new byte[seconds * 2048];
        new java.util.Random(color).nextBytes(samples);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DURATION, seconds * 1000L);
        Uri uri = store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, values, samples,
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String path;
        try (android.database.Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000L));
        for (long us = 0; us <= seconds * 1000000L; us += 1000000L) {
            ShadowMediaMetadataRetriever.addFrame(path, us, frame);
        }
        // the frame that getFrameAtTime() gives
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 64, 64), samples);
        return uri;
    }

    /** A file of that name in the phone's Download folder (its shared storage), where the file pickers list it. */
    public static File addFile(String name) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), ("邻里 " + name + "\n").repeat(64).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
