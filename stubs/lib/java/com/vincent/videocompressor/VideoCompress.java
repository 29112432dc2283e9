// Stand-in for VideoCompressor (com.vincent.videocompressor, fishwjy/VideoCompressor; not served).
// Same entry points and listener; the stand-in does not re-encode: it writes the source video to the
// destination path unchanged (in the background, reporting progress 0..100 as it copies) and then
// calls onSuccess, or onFail when the source cannot be read or the destination cannot be written.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public static final int COMPRESS_QUALITY_HIGH = 1;
    public static final int COMPRESS_QUALITY_MEDIUM = 2;
    public static final int COMPRESS_QUALITY_LOW = 3;

    public static VideoCompressTask compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener, COMPRESS_QUALITY_HIGH);
        task.execute(srcPath, destPath);
        return task;
    }

    public static VideoCompressTask compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener, COMPRESS_QUALITY_MEDIUM);
        task.execute(srcPath, destPath);
        return task;
    }

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener, COMPRESS_QUALITY_LOW);
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;
        /**
         * This stub stores the quality but never reads it, so the high, medium and low entry
         * points all write the same unchanged bytes. The library passes the quality to its encoder
         * to choose the output settings.
         */
        private final int mQuality;

        public VideoCompressTask(CompressListener listener, int quality) {
            mListener = listener;
            mQuality = quality;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            if (paths == null || paths.length < 2 || paths[0] == null || paths[1] == null) {
                return false;
            }
            File src = new File(paths[0]);
            File dest = new File(paths[1]);
            if (!src.isFile() || src.getAbsolutePath().equals(dest.getAbsolutePath())) {
                return false;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = Math.max(1, src.length());
            long done = 0;
            float lastPercent = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    float percent = done * 100f / total;
                    if (percent - lastPercent >= 1f) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
                out.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                dest.delete();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (mListener != null) {
                mListener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mListener != null) {
                if (result) {
                    mListener.onSuccess();
                } else {
                    mListener.onFail();
                }
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
