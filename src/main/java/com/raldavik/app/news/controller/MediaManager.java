package com.raldavik.app.news.controller;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one voice message at a time. A clip that cannot be played (no file, no audio output) is
 * logged and ends at once, so the caller's completion listener still runs.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";
    private static MediaPlayer sMediaPlayer;

    /**
     * Plays path, a local file or a URL, stopping any clip already playing.
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            sMediaPlayer.reset();
        }
        sMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + " for " + path);
            mp.reset();
            return false;
        });
        try {
            sMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            sMediaPlayer.setDataSource(path);
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            sMediaPlayer.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(sMediaPlayer);
            }
        }
    }

    /**
     * Stops the clip that is playing, if any; the player stays ready for the next clip.
     */
    public static void reset() {
        if (sMediaPlayer != null) {
            sMediaPlayer.reset();
        }
    }

    /**
     * Frees the player; the next playSound makes a new one.
     */
    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
