/*
 * Plays one video passed as the "path" extra in a Jzvd player, with a poster image taken from
 * BitmapUtil. Back just finishes, while close returns RESULT_OK with "delete" set to true.
 * Playback pauses and resumes with the activity, and every player is released on destroy.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.mylibrary.app.BaseActivity;

/**
 * 显示视频页面
 */

public class ShowVideoActivity extends BaseActivity implements View.OnClickListener {
    private JzvdStd jz_video;
    private String path;

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        jz_video = findViewById(R.id.jz_video);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The title is empty and the player starts in normal, not fullscreen, mode.
        jz_video.setUp(path, "", Jzvd.SCREEN_NORMAL);
        Glide.with(this).load(BitmapUtil.getVideoBitmap(path)).into(jz_video.posterImageView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.close:
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                // Back sets no result, so only the close button sends the delete flag to the
                // caller.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_video;
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        // releaseAllVideos is static and releases every Jzvd player, not only this screen's.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
