/*
 * Edits a remark text and hands it back to the activity that started this one for a result. invoke
 * passes the current remark under "des", and initView fills the text box with it. Save, and
 * confirming the prompt after back, both return the trimmed text under "desStr" with RESULT_OK.
 * Back with an empty box, or cancelling the prompt, finishes without setting a result, so the
 * caller gets Android's default cancelled result.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackCancelFinishListener;
import com.raldavik.app.popup.CommonCenterCancelFinishPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * 设置备注留言
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The caller gets the outcome in its onActivityResult, matched by requestCode.
     */
    public static void invoke(BaseActivity baseActivity, String remarkStr, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("des", remarkStr);
        ActivityUtils.startActivityForResult(bundle, baseActivity, MessageActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        String desStr = getIntent().getStringExtra("des");
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        mEt_des = findViewById(R.id.et_des);
        // A null or empty remark leaves the box with its layout text.
        if (!TextUtils.isEmpty(desStr)) {
            mEt_des.setText(desStr);
        }
    }

    @Override
    public void initData() {

    }

    private EditText mEt_des;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // The text is trimmed, so input made only of whitespace counts as empty and closes the
            // screen without a prompt.
            String desStrBack = mEt_des.getText().toString().trim();
            if (!TextUtils.isEmpty(desStrBack)) {
                PopupInfo otherInfo = new PopupInfo();
                otherInfo.isDismissOnTouchOutside = Boolean.TRUE;
                // Cancel closes without a result. Confirm returns the trimmed text the same way
                // save does.
                BasePopupView popupView = new CommonCenterCancelFinishPopup(mActivity, "是否保存该留言信息？", new CallBackCancelFinishListener() {
                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        Intent intent = new Intent();
                        intent.putExtra("desStr", desStrBack);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                popupView.popupInfo = otherInfo;
                popupView.show();
            } else {
                finish();
            }
        } else if (id == R.id.save) {
            // The soft keyboard is hidden only if it is showing, before the result is set and the
            // screen finishes.
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            // Save returns the trimmed text even when it is empty, so the caller can receive an
            // empty remark with RESULT_OK.
            String des = mEt_des.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("desStr", des);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
