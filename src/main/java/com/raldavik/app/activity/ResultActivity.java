/*
 * Shows a hint message passed in through invoke. When it is left by system back or by either
 * on-screen button, it may first open a follow-up screen chosen by invokeFlag, then closes.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.mylibrary.app.BaseActivity;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in initView from the "invokeFlag" extra, which defaults to 0 when missing.
     */
    private int mInvokeFlag;

    public static void invoke(String hint, int invokeFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("invokeFlag", invokeFlag);
        ActivityUtils.startActivity(bundle, ResultActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_result;
    }

    @Override
    public void initView() {
        String hint = getIntent().getStringExtra("hint");
        mInvokeFlag = getIntent().getIntExtra("invokeFlag", 0);
        findViewById(R.id.back_mine).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mTv_hint = findViewById(R.id.tv_hint);
        mTv_hint.setText(hint);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons go through onBackPressed, so they take the same route as the system back
        // key.
        if (id == R.id.back_mine || id == R.id.iv_back) {
            // 结束
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Picks where to go after this screen: 1 and 2 open ReserveActivity with mark 1 or 0, 3
        // and 5 pass a screen class to ActivityUtils.startActivity, and any other flag, including the default
        // 0, only closes this one.
        switch (mInvokeFlag) {
            case 1:
                // 跳转到预约界面
                ReserveActivity.invoke(1);
                break;
            case 2:
                ReserveActivity.invoke(0);
                break;
            case 3:
                ActivityUtils.startActivity(UserOrderActivity.class);
                break;
            case 5:
                ActivityUtils.startActivity(AssessCenterActivity.class);
                break;
        }

        // Runs after the switch for every flag, so this screen closes in all cases, after any
        // follow-up screen has been started.
        super.onBackPressed();

    }
}
