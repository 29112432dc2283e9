/*
 * Edits a free-text description passed in by the caller and returns the trimmed text as the
 * result. Back leaves without a result, and pressing down outside the focused field can hide the
 * keyboard.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.mylibrary.app.BaseActivity;

public class DescribeActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEt_des;

    /**
     * The text passed in pre-fills the field, and the result arrives in the caller under
     * requestCode.
     */
    public static void invoke(BaseActivity activity, String des, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putString("des", des);
        ActivityUtils.startActivityForResult(bundle, activity, DescribeActivity.class, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so each touch is tested once rather than on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so the tap still reaches the view that was touched.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        String des = getIntent().getStringExtra("des");
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEt_des = findViewById(R.id.et_des);
        // A null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(des)){
            mEt_des.setText(des);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // No setResult here, so the caller gets Android's default RESULT_CANCELED.
            finish();
        } else if (id == R.id.save) {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            // Leading and trailing whitespace is removed, and an empty string is still returned
            // with RESULT_OK.
            String desStr = mEt_des.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("desStr", desStr);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_describe;
    }

    @Override
    public void initData() {

    }

}
