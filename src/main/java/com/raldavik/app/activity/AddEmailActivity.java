/*
 * Screen for binding an email address: the user enters an address, requests a code with getCode,
 * types the code and confirms with updateMail. Each step validates its inputs locally and sends no
 * request until they pass; requests go through RequestUtil with a lazily built observable. A
 * successful bind stores the returned mail through LoginInfoUtil and closes the screen. A tap
 * outside the focused input may hide the keyboard, as decided by KeyBoardUtil.
 */
package com.raldavik.app.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.LoginBean;
import com.raldavik.app.model.MobileCodeBean;
import com.raldavik.app.util.CheckInfoUtil;
import com.raldavik.app.util.CountDownUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.ShowDialogUtil;

/**
 * 绑定邮箱
 *
 */
public class AddEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Code button; after the server accepts a send request, CountDownUtil is given this view.
     */
    private TextView     mTv_getCode;
    private EditText mEt_email;
    private EditText mEt_code;

    /**
     * 获取验证码
     */
    private void getCode() {
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mActivity);
        final String email = mEt_email.getText().toString();
        // Checks run in order: empty first, then format. Each failure shows a toast, refocuses the
        // email field and skips the request.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入邮箱");
            mEt_email.requestFocus();
        } else if (!CheckInfoUtil.isEmail(email)) {
            ToastUtils.showShort("请输入正确的邮箱");
            mEt_email.requestFocus();
        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                    // The request body is built inside the provider, so it is created only when
                    // RequestUtil asks for the observable; email is final so the anonymous class
                    // can capture it.
                    okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.sendMailCode(0, email));
                    return ApiUtils.getApiService().sendMailCode(requestParamBody);
                }
            }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                    // The countdown starts only on success; no failure listener is passed, so a
                    // failed send leaves the button as it was.
                    CountDownUtil.countDownTime(mTv_getCode);
                    ToastUtils.showShort(result.message);
                }
            });
        }
    }

    /**
     * Same email checks as getCode plus a non-empty code; unlike getCode, it leaves the keyboard
     * open.
     */
    private void updateMail() {
        final String email = mEt_email.getText().toString();
        final String smsCode = mEt_code.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入邮箱");
            mEt_email.requestFocus();
        } else if (!CheckInfoUtil.isEmail(email)) {
            ToastUtils.showShort("请输入正确的邮箱");
            mEt_email.requestFocus();
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码");
            mEt_code.requestFocus();
        } else {
            // The waiting dialog is shown only once validation passes; both the success and
            // failure callbacks hide it, so neither path leaves it on screen.
            ShowDialogUtil.showWaitingDialog(mActivity, false, null);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                    okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.updateBindingMail(email, smsCode));
                    return ApiUtils.getApiService().updateBindingMail(requestParamBody);
                }
            }, new RequestUtil.OnSuccessListener<LoginBean>() {
                @Override
                public void onSuccess(BaseResult<? extends LoginBean> result) {
                    LoginBean loginBean = result.customData;
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    // A success result without customData keeps the screen open and shows the
                    // server message instead of saving.
                    if (loginBean != null) {
                        LoginInfoUtil.setEmail(loginBean.getMail());
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String msg) {
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; every event is still passed to super, so normal touch
        // handling goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_email;
    }

    @Override
    public void initView() {
        // Views are looked up here, so the three fields are null until initView has run; onClick
        // and the request methods rely on that.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mTv_getCode = (TextView) findViewById(R.id.tv_getCode);
        mTv_getCode.setOnClickListener(this);
        mEt_email = (EditText) findViewById(R.id.et_email);
        mEt_code = (EditText) findViewById(R.id.et_code);
    }

    /**
     * Nothing is loaded up front; the screen starts with empty fields.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.tv_confirm:
                updateMail();
                break;
        }
    }
}
