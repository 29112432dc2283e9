/*
 * Wraps another request body and reports upload progress while OkHttp writes it. writeTo routes
 * the inner body's bytes through a counting ForwardingSink. Start, throttled progress and finish
 * events are posted to a Handler on the main looper, so the listener runs on the UI thread in the
 * order posted. Content type and length are delegated to the wrapped body.
 */
package progress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装一个 RequestBody，写出时把上传进度交给 UploadProgressListener（主线程）
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * 两次进度回调至少间隔的毫秒数
     */
    private static final long REFRESH_INTERVAL = 100;

    private final RequestBody mRequestBody;
    private final UploadProgressListener mListener;
    /**
     * Created together with the object, so events can be posted from whichever thread runs
     * writeTo.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // May be -1 when the length is unknown; then percent stays 0 and the completion check
        // below never matches.
        final long totalBytes = contentLength();
        final long startTime = SystemClock.elapsedRealtime();
        mMainHandler.post(() -> mListener.onUIProgressStart(totalBytes));
        ForwardingSink countingSink = new ForwardingSink(sink) {
            private long mWritten;
            private long mLastRefresh;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                long now = SystemClock.elapsedRealtime();
                // Posts at most one update per 100 ms, plus one whenever the count reaches the
                // total, so the final 100% is never throttled away. mLastRefresh starts at 0 and
                // elapsedRealtime counts from boot, so the first write normally posts.
                if (now - mLastRefresh >= REFRESH_INTERVAL || mWritten == totalBytes) {
                    mLastRefresh = now;
                    final long numBytes = mWritten;
                    final float percent = totalBytes > 0 ? numBytes / (float) totalBytes : 0f;
                    // Example: 500 of 2000 bytes written 250 ms after start gives percent 0.25 and
                    // speed 500*1000/250 = 2000 bytes per second. max(1, ...) avoids dividing by
                    // zero within the first millisecond.
                    final float speed = numBytes * 1000f / Math.max(1, now - startTime);
                    mMainHandler.post(() -> mListener.onUIProgressChanged(numBytes, totalBytes, percent, speed));
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mRequestBody.writeTo(bufferedSink);
        // Flushing pushes the buffered tail through the counting sink before finish is posted. If
        // the inner write throws, finish is never posted.
        bufferedSink.flush();
        mMainHandler.post(mListener::onUIProgressFinish);
    }
}
