/*
 * Screen that lets the user pick a range of a local video and cut it out without re-encoding.
 * mStartMs and mEndMs hold the selection in milliseconds; the slider listeners clamp them,
 * updateRange redraws both bars and the label from them, and playback, the range checker and trim
 * all read them. initData uses the bars and views created in initView. Thumbnails and trimming run
 * on plain worker threads and post results back through mHandler on the main thread, where
 * mTrimming keeps only one trim running at a time.
 */
package com.raldavik.app.videotrim;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.mylibrary.app.BaseActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频剪辑：在选中的视频上选择开始、结束时间，剪出这一段（不重新编码），
 * 以 RESULT_OK 和 "cutPath"（剪好的文件路径）返回；取消或返回键不带数据返回。
 */
public class VideoTrimmerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key shared by invoke, which writes it, and initView, which reads it.
     */
    private static final String VIDEO_PATH_KEY = "video-file-path";
    /**
     * 最多剪出 25 秒，与发帖的视频时长限制一致
     */
    private static final long MAX_DURATION_MS = 25 * 1000L;
    /**
     * 最少剪出 1 秒
     */
    private static final long MIN_DURATION_MS = 1000L;
    /**
     * 滑块一格 100 毫秒
     */
    private static final int STEP_MS = 100;
    /**
     * Number of frames sampled evenly across the video for the timeline strip.
     */
    private static final int THUMB_COUNT = 10;

    private String mVideoPath;
    private VideoView mVideoView;
    private ImageView mPlayIcon;
    private TextView mShootTip;
    private SeekBar mStartBar;
    private SeekBar mEndBar;
    private BaseQuickAdapter<Bitmap, BaseViewHolder> mThumbAdapter;
    /**
     * Video length in milliseconds from readDuration; initData closes the screen when it is 0 or
     * less.
     */
    private long mDuration;
    /**
     * The listeners keep the selection between min(1000 ms, duration) and 25 s long, inside
     * 0..duration.
     */
    private long mStartMs;
    private long mEndMs;
    private boolean mTrimming;
    private ProgressDialog mProgressDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放时不超出选中的一段：到了结束时间回到开始时间
     */
    private final Runnable mPlayRangeChecker = new Runnable() {
        @Override
        public void run() {
            // Polling every 100 ms means playback can run up to about 100 ms past the end before
            // jumping back.
            if (mVideoView.isPlaying() && mVideoView.getCurrentPosition() >= mEndMs) {
                mVideoView.seekTo((int) mStartMs);
            }
            // Reposts itself forever; the loop only ends when onDestroy clears the handler.
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * The caller gets cutPath back in onActivityResult under this requestCode.
     */
    public static void invoke(Activity from, String videoPath, int requestCode) {
        Intent intent = new Intent(from, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra(VIDEO_PATH_KEY);
        mVideoView = findViewById(R.id.video_loader);
        mPlayIcon = findViewById(R.id.icon_video_play);
        mShootTip = findViewById(R.id.video_shoot_tip);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.finishBtn).setOnClickListener(this);
        mPlayIcon.setOnClickListener(this);
        mVideoView.setOnClickListener(this);

        RecyclerView framesView = findViewById(R.id.video_frames_recyclerView);
        framesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbAdapter = new BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.video_thumb_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, Bitmap item) {
                holder.setImageBitmap(R.id.thumb, item);
            }
        };
        framesView.setAdapter(mThumbAdapter);

        // 开始、结束两个滑块
        mStartBar = new SeekBar(this);
        mEndBar = new SeekBar(this);
        LinearLayout bars = new LinearLayout(this);
        bars.setOrientation(LinearLayout.VERTICAL);
        bars.addView(mStartBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bars.addView(mEndBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup seekBarLayout = findViewById(R.id.seekBarLayout);
        seekBarLayout.addView(bars, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initListener() {
        mStartBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by updateRange arrives with fromUser false and is ignored, so
                // clamping doesn't feed back into itself.
                if (!fromUser) return;
                // One step is 100 ms, so progress 35 gives 3500 ms.
                mStartMs = (long) progress * STEP_MS;
                // The minimum length is 1 s, or the whole video when it is shorter: a 600 ms video
                // gives 600.
                long min = Math.min(MIN_DURATION_MS, mDuration);
                // Leaves room for the minimum: with a 10000 ms video, progress 100 gives 10000,
                // clamped to 9000.
                if (mStartMs > mDuration - min) {
                    mStartMs = mDuration - min;
                }
                // 结束时间跟着调整，保证 1 秒 <= 时长 <= 25 秒
                if (mEndMs < mStartMs + min) {
                    // For example start 3000 with end 3500 pushes end to 4000; start 3000 with end
                    // 30000 pulls end to 28000.
                    mEndMs = mStartMs + min;
                } else if (mEndMs - mStartMs > MAX_DURATION_MS) {
                    mEndMs = mStartMs + MAX_DURATION_MS;
                }
                updateRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Replays from the new start once the drag ends.
                playFromStart();
            }
        });
        mEndBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // The last step can pass the end: a 10050 ms video has 101 steps, and step 101
                // gives 10100, capped to 10050.
                mEndMs = Math.min((long) progress * STEP_MS, mDuration);
                long min = Math.min(MIN_DURATION_MS, mDuration);
                if (mEndMs < min) {
                    mEndMs = min;
                }
                // 开始时间跟着调整，保证 1 秒 <= 时长 <= 25 秒
                if (mStartMs > mEndMs - min) {
                    // With end 2000 and start 1500, start moves to 1000; with end 30000 and start
                    // 2000, start moves to 5000 to keep 25 s.
                    mStartMs = mEndMs - min;
                } else if (mEndMs - mStartMs > MAX_DURATION_MS) {
                    mStartMs = mEndMs - MAX_DURATION_MS;
                }
                updateRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playFromStart();
            }
        });
        // Playback starts at the range start once prepared and loops there after each completion.
        mVideoView.setOnPreparedListener(mp -> playFromStart());
        mVideoView.setOnCompletionListener(mp -> playFromStart());
    }

    @Override
    public void initData() {
        mDuration = readDuration(mVideoPath);
        if (mDuration <= 0) {
            ToastUtils.showShort("无法读取该视频");
            finish();
            return;
        }
        mStartMs = 0;
        // The first selection covers the first 25 s, or the whole video if it is shorter.
        mEndMs = Math.min(mDuration, MAX_DURATION_MS);
        // Rounds up so the last step reaches the end: 10050 ms gives 101 steps.
        int max = (int) ((mDuration + STEP_MS - 1) / STEP_MS);
        mStartBar.setMax(max);
        mEndBar.setMax(max);
        updateRange();

        mVideoView.setVideoPath(mVideoPath);
        // Starts the range checker loop that keeps playback inside the selection.
        mHandler.post(mPlayRangeChecker);
        loadThumbs();
    }

    private void updateRange() {
        // Start rounds down and end rounds up to a step, matching the step count from initData, so
        // the end bar can reach its last position.
        mStartBar.setProgress((int) (mStartMs / STEP_MS));
        mEndBar.setProgress((int) ((mEndMs + STEP_MS - 1) / STEP_MS));
        // For 3000 to 8500 ms the label reads "00:03 - 00:08  已选 5.5 秒"; times are cut to whole
        // seconds, the length is not.
        mShootTip.setText(String.format(Locale.CHINA, "%s - %s  已选 %.1f 秒",
                formatTime(mStartMs), formatTime(mEndMs), (mEndMs - mStartMs) / 1000f));
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        // Minutes don't roll into hours: 3725000 ms gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    private void playFromStart() {
        mVideoView.seekTo((int) mStartMs);
        mVideoView.start();
        mPlayIcon.setVisibility(View.GONE);
    }

    private void togglePlay() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayIcon.setVisibility(View.VISIBLE);
        } else {
            // Resumes at the start when the position is outside the selection, otherwise carries
            // on where it paused.
            if (mVideoView.getCurrentPosition() < mStartMs || mVideoView.getCurrentPosition() >= mEndMs) {
                mVideoView.seekTo((int) mStartMs);
            }
            mVideoView.start();
            mPlayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 视频时长（毫秒），读不到时为 0
     */
    private static long readDuration(String path) {
        // A missing path or file gives 0, which initData treats as unreadable.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is a millisecond string; text that won't parse throws
            // NumberFormatException, caught below to give 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Release errors are caught so they cannot replace the duration being returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在后台线程均匀取 THUMB_COUNT 张缩略图，显示在时间轴上
     */
    private void loadThumbs() {
        // Copied into finals so the worker thread reads fixed values, not fields that may change.
        final String path = mVideoPath;
        final long duration = mDuration;
        new Thread(() -> {
            List<Bitmap> thumbs = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                for (int i = 0; i < THUMB_COUNT; i++) {
                    // Milliseconds become microseconds before dividing: 20000 ms and i = 3 give
                    // 6000000 µs, 6 s in.
                    long timeUs = duration * 1000L * i / THUMB_COUNT;
                    // Takes the nearest sync frame, which is fast but may sit a little off the
                    // exact time.
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        int width = 120;
                        // Width is fixed at 120 and height keeps the aspect ratio: 1920 by 1080
                        // gives 67. Math.max guards a zero width or height.
                        int height = Math.max(1, frame.getHeight() * width / Math.max(1, frame.getWidth()));
                        thumbs.add(Bitmap.createScaledBitmap(frame, width, height, true));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Frames read before any failure are still shown, since the list is posted whatever
            // happened.
            mHandler.post(() -> {
                // Skips updating the adapter when the screen is already closing.
                if (!isFinishing()) {
                    mThumbAdapter.setList(thumbs);
                }
            });
        }).start();
    }

    /**
     * 剪出选中的一段，写到缓存目录，成功后返回 cutPath
     */
    private void trim() {
        // A second tap on finish while a trim is running does nothing.
        if (mTrimming) return;
        mTrimming = true;
        mVideoView.pause();
        mPlayIcon.setVisibility(View.VISIBLE);
        mProgressDialog = ProgressDialog.show(this, "", "正在剪辑视频......");
        final String out = StorageUtil.getCacheDir() + File.separator + "trim_" + System.currentTimeMillis() + ".mp4";
        final String src = mVideoPath;
        // MediaExtractor and MediaMuxer work in microseconds.
        final long startUs = mStartMs * 1000L;
        final long endUs = mEndMs * 1000L;
        new Thread(() -> {
            boolean success = trimVideo(src, out, startUs, endUs);
            mHandler.post(() -> {
                // Reset on the main thread once the worker is done; a failure keeps the screen
                // open so the user can try again.
                mTrimming = false;
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("cutPath", out);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("视频剪辑失败");
                }
            });
        }).start();
    }

    /**
     * 用 MediaExtractor 读出 [startUs, endUs] 的音视频帧，MediaMuxer 原样写成新的 mp4。
     * 从开始时间之前最近的关键帧剪起。
     */
    static boolean trimVideo(String srcPath, String dstPath, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(srcPath);
            int trackCount = extractor.getTrackCount();
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[trackCount];
            boolean[] trackDone = new boolean[trackCount];
            int selected = 0;
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among kept tracks, so
            // any one sample fits the buffer.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only video and audio tracks are copied; trackMap maps each source track to its
                // muxer track, or -1 for skipped tracks, which also count as done.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    selected++;
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    trackMap[i] = -1;
                    trackDone[i] = true;
                }
            }
            // With nothing to copy the muxer never starts, so finally deletes the output file.
            if (selected == 0) {
                return false;
            }
            // The rotation hint has to be set before muxer.start, so the output keeps the source's
            // orientation.
            muxer.setOrientationHint(readRotation(srcPath));

            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // One seek covers every selected track, since the extractor interleaves their samples.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            muxerStarted = true;
            long firstSampleUs = -1;
            int doneCount = 0;
            // Stops when every kept track has passed endUs, or when readSampleData reports the end
            // of input with a negative size.
            while (doneCount < selected) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                long sampleUs = extractor.getSampleTime();
                if (track < 0 || trackMap[track] < 0) {
                    extractor.advance();
                    continue;
                }
                // The first sample past endUs marks that track done; its later samples are still
                // read and skipped until every track is done.
                if (sampleUs > endUs) {
                    if (!trackDone[track]) {
                        trackDone[track] = true;
                        doneCount++;
                    }
                    extractor.advance();
                    continue;
                }
                if (firstSampleUs < 0) {
                    firstSampleUs = sampleUs;
                }
                // All tracks shift by the first written sample's time, so output starts near 0:
                // first sample 4800000 µs, a sample at 5000000 is written at 200000. Earlier
                // samples from other tracks clamp to 0.
                info.presentationTimeUs = Math.max(0, sampleUs - firstSampleUs);
                // Carries the extractor's sync flag over as the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(trackMap[track], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            // Succeeds only if at least one sample was written.
            return firstSampleUs >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written output file.
            new File(dstPath).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    // A muxer that never started has written nothing usable, so its file is
                    // deleted before release.
                    if (!muxerStarted) {
                        new File(dstPath).delete();
                    }
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rotation in degrees from the metadata, or 0 when it is missing or unreadable.
     */
    private static int readRotation(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return TextUtils.isEmpty(rotation) ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            // No result is set, so the caller sees RESULT_CANCELED.
            finish();
        } else if (id == R.id.finishBtn) {
            trim();
        } else if (id == R.id.icon_video_play || id == R.id.video_loader) {
            togglePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is not resumed automatically; the play icon stays visible for the user to tap.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the range checker loop and drops any posts still waiting.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
