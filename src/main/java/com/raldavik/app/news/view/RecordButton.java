/*
 * Turns a touch gesture into a voice clip. ACTION_DOWN starts a MediaRecorder writing an AAC file
 * into the cache folder, ACTION_MOVE switches a cancel state when the finger slides far enough up,
 * and ACTION_UP either finishes or cancels. While recording, mVolumeTask polls every 100 ms to
 * update the dialog's volume icon and to end the clip at 60 seconds. finishRecord and cancelRecord
 * both go through stopRecorder, which stops the polling, frees the recorder and resets the text
 * and dialog. A non-null mRecorder marks a recording in progress, and the finishing, canceling and
 * polling paths check it first.
 */
package com.raldavik.app.news.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;

import java.io.File;

/**
 * Hold-to-talk button. Pressing records from the microphone into the cache folder, releasing sends
 * the clip to the OnFinishedRecordListener with its length in seconds, and sliding up before
 * releasing cancels it. Clips under a second are dropped. Without a usable microphone the press
 * only shows a toast.
 */
public class RecordButton extends AppCompatButton {

    private static final String TAG = "RecordButton";
    /**
     * Clips stopped sooner than this are deleted instead of sent, and a toast is shown.
     */
    private static final int MIN_DURATION_MS = 1000;
    /**
     * mVolumeTask finishes the recording itself once this length is reached; the later ACTION_UP
     * then finds mRecorder null and does nothing.
     */
    private static final int MAX_DURATION_MS = 60 * 1000;
    /**
     * Eight levels; mVolumeTask maps the recorder's amplitude range onto these indexes.
     */
    private static final int[] VOLUME_ICONS = {R.drawable.ic_volume_1, R.drawable.ic_volume_2, R.drawable.ic_volume_3,
            R.drawable.ic_volume_4, R.drawable.ic_volume_5, R.drawable.ic_volume_6, R.drawable.ic_volume_7, R.drawable.ic_volume_8};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured length.
     */
    private long mStartTime;
    /**
     * True while the finger is above the cancel line; it decides whether ACTION_UP cancels or
     * finishes.
     */
    private boolean mCanceling;
    private Dialog mDialog;
    private ImageView mStateImage;
    private TextView mStateText;

    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) return;
            if (SystemClock.elapsedRealtime() - mStartTime >= MAX_DURATION_MS) {
                finishRecord();
                return;
            }
            if (!mCanceling && mStateImage != null) {
                // getMaxAmplitude returns the peak since its last call, up to 32767, so level runs
                // from 0 to 7. For example, 16384 * 8 / 32768 gives 4, the fifth icon. The min
                // only guards the top end.
                int level = mRecorder.getMaxAmplitude() * VOLUME_ICONS.length / 32768;
                mStateImage.setImageResource(VOLUME_ICONS[Math.min(level, VOLUME_ICONS.length - 1)]);
            }
            // Reschedules itself every 100 ms until stopRecorder removes it or the recorder is
            // gone.
            mHandler.postDelayed(this, 100);
        }
    };

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    // Cancels once the finger is more than one button height above the button's
                    // top edge. For a 120 px button, a y of -130 cancels and -100 does not;
                    // sliding back down clears the cancel state.
                    setCanceling(event.getY() < -getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCanceling) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecord();
                break;
        }
        // Consuming every event, DOWN included, is what makes the button receive the MOVE and UP
        // events that follow.
        return true;
    }

    private void startRecord() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            // The recorder is released and nulled so the later MOVE and UP events of this touch do
            // nothing, and any partial file is removed.
            mRecorder.release();
            mRecorder = null;
            new File(mFilePath).delete();
            ToastUtils.showShort("录音失败，请检查麦克风");
            return;
        }
        // Timing starts only after start succeeds, so setup time is not counted in the clip
        // length.
        mStartTime = SystemClock.elapsedRealtime();
        mCanceling = false;
        setText("松开 结束");
        showDialog();
        mHandler.post(mVolumeTask);
    }

    private void finishRecord() {
        if (mRecorder == null) return;
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean stopped = stopRecorder();
        // A failed stop is treated like a clip that is too short, and both delete the file.
        // Otherwise the length is rounded to whole seconds; for example, 2600 ms becomes 3.
        if (!stopped || duration < MIN_DURATION_MS) {
            new File(mFilePath).delete();
            ToastUtils.showShort("说话时间太短");
            return;
        }
        if (mListener != null) {
            mListener.onFinishedRecord(mFilePath, (int) Math.round(duration / 1000.0));
        }
    }

    private void cancelRecord() {
        if (mRecorder == null) return;
        stopRecorder();
        new File(mFilePath).delete();
    }

    /** Stops and frees the recorder; false when nothing usable was recorded. */
    private boolean stopRecorder() {
        // Removing the poll first keeps mVolumeTask from reading the recorder after it is
        // released.
        mHandler.removeCallbacks(mVolumeTask);
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, as after a very quick
            // tap; that case is reported through the return value instead.
            mRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released whether or not stop succeeded, so the microphone is freed either way.
        mRecorder.release();
        mRecorder = null;
        mCanceling = false;
        setText("按住 说话");
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return stopped;
    }

    private void setCanceling(boolean canceling) {
        if (mCanceling == canceling) return;
        mCanceling = canceling;
        setText(canceling ? "松开手指，取消发送" : "松开 结束");
        if (mStateText != null) {
            mStateText.setText(canceling ? "松开手指，取消发送" : "手指上滑，取消发送");
        }
        // Leaving the cancel state sets no icon here; the next poll redraws the volume.
        if (canceling && mStateImage != null) {
            mStateImage.setImageResource(R.drawable.ic_volume_cancel);
        }
    }

    private void showDialog() {
        // The dialog and its two views are built once and reused for every later recording.
        if (mDialog == null) {
            mDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
            mDialog.setContentView(R.layout.dialog_record);
            mStateImage = mDialog.findViewById(R.id.rc_audio_state_image);
            mStateText = mDialog.findViewById(R.id.rc_audio_state_text);
        }
        if (mStateText != null) {
            mStateText.setText("手指上滑，取消发送");
        }
        mDialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any recording in progress and deletes its file when the view leaves the window.
        cancelRecord();
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}
