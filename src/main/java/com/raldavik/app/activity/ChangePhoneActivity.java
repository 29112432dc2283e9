/*
 * Rebinds the account to a new mobile number in two steps. The code button checks the number and
 * asks the server to send a verification code, then starts a countdown on that button. The confirm
 * button checks the number and the code again and submits both. On success the server returns
 * fresh login data, which replaces the stored user id, authorization and username before the
 * screen closes. Checks run in the same order each time: empty number, then malformed number, then
 * empty code for confirm only. A failing check shows a toast and focuses its field.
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

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mEt_phone is read by both getCode and updatePhone, so the number is checked at each step on
     * its own and may change between the two steps.
     */
    private EditText mEt_phone, mEt_code;
    private TextView mTv_getCode;


    @Override
    public void initData() {

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The keyboard is hidden before any checks, so it closes even when the number is then
        // rejected.
        if (com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(mActivity)) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mActivity);
        }
        // The text is used untrimmed, so any spaces reach CheckInfoUtil.validateMobileNumber as
        // typed.
        String mobile = mEt_phone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            mEt_phone.requestFocus();
            return;
        }
        if (!CheckInfoUtil.validateMobileNumber(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            mEt_phone.requestFocus();
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.sendMobileCode(2, mobile));
                return ApiUtils.getApiService().sendCode(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                // The countdown starts for every successful response. The button is throttled
                // even when only a message comes back.
                CountDownUtil.countDownTime(mTv_getCode);
                ToastUtils.showShort(result.message);
            }
        });

    }


    /**
     * 修改手机号
     */
    private void updatePhone() {
        String mobile = mEt_phone.getText().toString();
        // The number is checked before the code, so a missing code is reported only once the
        // number passes.
        String code = mEt_code.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            mEt_phone.requestFocus();
            return;
        }
        if (!CheckInfoUtil.validateMobileNumber(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            mEt_phone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            mEt_code.requestFocus();
            return;
        }

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                // The number sent is whatever is in the field now, which need not be the one the
                // code was requested for.
                okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.updateBindingPhone(mobile,code));
                return ApiUtils.getApiService().updateBindingPhone(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> result) {
                LoginBean customData = result.customData;
                // If the response carries no login data, nothing is saved, the screen stays open
                // and this listener shows no message.
                if (customData != null) {
                    // The returned user id, authorization and username replace the stored login
                    // info, so the saved session matches the rebound number.
                    LoginInfoUtil.saveLoginInfo(customData.getUserId(),customData.getAuthorization(),customData.getUsername());
                    finish();
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the focused view's keyboard is hidden if KeyBoardUtil says so, and the
        // event still goes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        mEt_phone = findViewById(R.id.et_phone);
        mEt_code = findViewById(R.id.et_code);

        mTv_getCode = findViewById(R.id.tv_getCode);
        // Only this button triggers a code request, and CountDownUtil drives its countdown once
        // the request succeeds.
        mTv_getCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            updatePhone();
        } else if (id == R.id.tv_getCode) {
            getCode();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_phone;
    }


}
