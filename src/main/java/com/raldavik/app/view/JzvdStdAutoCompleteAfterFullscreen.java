/*
 * When playback ends in fullscreen, it stops the progress timer, closes the gesture dialogs,
 * switches to the auto-complete state and releases the media player while staying fullscreen, then
 * clears keep-screen-on on the host activity's window. Outside fullscreen the parent's completion
 * handling runs unchanged.
 */
package com.raldavik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

/**
 * 视频播放器：全屏播放完成后停在全屏的完成状态（可重播），不自动退出全屏
 */
public class JzvdStdAutoCompleteAfterFullscreen extends JzvdStd {

    public JzvdStdAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCompletion() {
        if (screen == SCREEN_FULLSCREEN) {
            cancelProgressTimer();
            dismissBrightnessDialog();
            dismissProgressDialog();
            dismissVolumeDialog();
            onStateAutoComplete();
            if (mediaInterface != null) {
                mediaInterface.release();
            }
            JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            super.onCompletion();
        }
    }
}
