/*
 * Runs the phone-number login screen: the user enters a phone number, requests an SMS code, ticks
 * the agreement box and logs in. The `isSelect` flag and the two text fields are read together by
 * the text watchers, the agreement toggle and `login()`, and decide whether the login button gets
 * the blue or the grey background. Login takes two requests in a fixed order: a status check, then
 * the actual login, which only starts after the check succeeds. A successful login saves the
 * user's credentials and restarts the app at `MainActivity`. The agreement links fetch their text
 * from the server and open it in `HtmlViewActivity`.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.LoginBean;
import com.raldavik.app.model.MobileCodeBean;
import com.raldavik.app.model.SysAgreementBean;
import com.raldavik.app.util.CheckInfoUtil;
import com.raldavik.app.util.CountDownUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEt_phone;
    private EditText mEt_code;
    private TextView mTxt_getCode, mTv_login, mAgreement;
    private ImageView mIv_agree;

    /**
     * Whether the agreement box is ticked; it starts unticked on every launch of this screen, so
     * the login button starts grey and `login()` refuses until the user taps the box.
     */
    private boolean isSelect = false;


    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }


    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_login = findViewById(R.id.tv_login);
        mTv_login.setOnClickListener(this);
        mEt_phone = (EditText) findViewById(R.id.et_phone);
        // Prefills the phone field with the last stored phone number, so a returning user only
        // needs a new code.
        if (!TextUtils.isEmpty(LoginInfoUtil.getPhone())) {
            mEt_phone.setText(LoginInfoUtil.getPhone());
        }
        mEt_code = (EditText) findViewById(R.id.et_code);
        mTxt_getCode = findViewById(R.id.txt_getCode);
        mTxt_getCode.setOnClickListener(this);
        mIv_agree = findViewById(R.id.iv_agree);
        mIv_agree.setOnClickListener(this);
        mAgreement = findViewById(R.id.agreement);
        // `agreement1` and `agreement2` are instance field initializers, so they are already
        // assigned when this runs and each `Clickable` gets a non-null listener.
        setAgreement();
    }

    @Override
    public void initData() {
        // Both watchers run the same check, so editing either field refreshes the button
        // background; the check is also repeated when the agreement box is toggled.
        mEt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces counts as empty, so it leaves the
                // button grey.
                String phone = mEt_phone.getText().toString().trim();
                String code = mEt_code.getText().toString().trim();
                // The button is blue only when all three hold, for example a phone, "1234" and a
                // ticked box; clearing the code or unticking turns it grey again. The button stays
                // clickable either way, and `login()` runs its own checks.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || !isSelect) {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gray_blue_circle_20));
                } else {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.blue_circle_20));
                }
            }
        });
        mEt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mEt_phone.getText().toString().trim();
                String code = mEt_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || !isSelect) {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gray_blue_circle_20));
                } else {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.blue_circle_20));
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can dismiss the keyboard, so moves and lifts within the same gesture
        // don't trigger it again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(view, ev)) {
                KeyBoardUtil.hideKeyboard(view.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so hiding the keyboard never stops the touched view from
        // handling the tap.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes this screen, and then `MainActivity` is started, so
        // leaving login always lands on the main screen.
        super.onBackPressed();
        ActivityUtils.startActivity(MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Routing the back icon through `onBackPressed()` gives it the same behaviour as
                // the system back key, including opening `MainActivity`.
                onBackPressed();
                break;
            case R.id.txt_getCode:
                getCode();
                break;
            case R.id.iv_agree:
                // Flips the flag and the checkbox image together, so the image always shows the
                // state that `login()` will test.
                if (!isSelect) {
                    mIv_agree.setImageResource(R.mipmap.ic_select);
                    isSelect = true;
                } else {
                    mIv_agree.setImageResource(R.mipmap.ic_unselect);
                    isSelect = false;
                }

                // This repeats the check from the text watchers, because toggling the agreement
                // changes the result without any text change.
                String phone = mEt_phone.getText().toString().trim();
                String code = mEt_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || !isSelect) {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gray_blue_circle_20));
                } else {
                    mTv_login.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.blue_circle_20));
                }
                break;
            case R.id.tv_login:
                login();
                break;
        }

    }

    private void getCode() {
        // The keyboard is hidden first, so the validation toast and the countdown are not covered
        // by it.
        KeyboardUtils.hideSoftInput(mActivity);
        final String mobile = mEt_phone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            mEt_phone.requestFocus();
            return;
        }
        // An empty number fails the first check, so the format check only ever sees non-empty
        // input; either failure returns the focus to the phone field.
        if (!CheckInfoUtil.validateMobileNumber(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            mEt_phone.requestFocus();
            return;
        }

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                // The request body is built inside the provider, from the `mobile` value captured
                // when the button was tapped.
                RequestBody map = BaseRequestParams.hashMapParam(RequestParamsUtil.sendMobileCode(1, mobile));
                return ApiUtils.getApiService().sendCode(map);
            }
        }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                // The countdown starts on the code button only after the server accepts the
                // request, and the server's own message is shown to the user.
                CountDownUtil.countDownTime(mTxt_getCode);
                ToastUtils.showShort(result.message);
            }
        });
    }

    private void login() {
        String mobile = mEt_phone.getText().toString();
        String code = mEt_code.getText().toString();
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // phone, bad phone format, empty code, then the unticked agreement.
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
        // The agreement check has no field to focus, so it only shows a toast.
        if (!isSelect) {
            ToastUtils.showShort("请勾选服务协议");
            return;
        }

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                // The first step sends the phone number and code to the status-check endpoint;
                // nothing is stored yet.
                RequestBody map = BaseRequestParams.hashMapParam(RequestParamsUtil.checkLoginStatus(mobile, code));
                return ApiUtils.getApiService().checkLoginStatus(map);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // The login request is made only after the status check succeeds, with the same
                // phone number and code.
                loginAccount(mobile, code);
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // A failed status check shows the server's message and ends the attempt, so the
                // login request is never sent.
                ToastUtils.showShort(message);
            }
        });
    }

    private void loginAccount(final String mobile, final String code) {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                // The body is built by the same `checkLoginStatus` params helper as the first
                // step; only the endpoint differs.
                RequestBody map = BaseRequestParams.hashMapParam(RequestParamsUtil.checkLoginStatus(mobile, code));
                return ApiUtils.getApiService().login(map);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> result) {
                LoginBean loginBean = result.customData;
                // If the response carries no `LoginBean`, nothing is saved and the screen stays
                // open without any message.
                if (loginBean != null) {
                    // A non-empty reactivation text from the server is shown as a toast, and the
                    // login continues anyway.
                    if (!TextUtils.isEmpty(loginBean.getReactivate())) {
                        ToastUtils.showShort(loginBean.getReactivate());
                    }
                    // The user id, authorization and username from the response are stored before
                    // `MainActivity` starts, so it starts with the new login.
                    LoginInfoUtil.saveLoginInfo(loginBean.getUserId(), loginBean.getAuthorization(), loginBean.getUsername());
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    // `NEW_TASK | CLEAR_TASK` clears the current task, so `LoginActivity` and any
                    // screens under it are removed and back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Link span that passes clicks to the wrapped listener. It is also declared as a
     * `View.OnClickListener`, so it can be used as one.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // `super` is not called, so the span neither sets the link colour nor an underline;
            // the colour comes from the `ForegroundColorSpan` applied over the same range.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the user agreement: fetches agreement entries by the given key and shows the first
     * one.
     */
    public View.OnClickListener agreement1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SysAgreementBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SysAgreementBean>>> getObservable() {
                    RequestBody map = BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_USER_AGREEMENT"));
                    return ApiUtils.getApiService().getSysAgreementById(map);
                }
            }, new RequestUtil.OnSuccessListener<List<SysAgreementBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SysAgreementBean>> result) {
                    List<SysAgreementBean> sysAgreementBeans = result.customData;
                    // A null or empty list does nothing, so a tap with no data shows no screen;
                    // only the first entry is used.
                    if (sysAgreementBeans != null && sysAgreementBeans.size() > 0) {
                        SysAgreementBean sysAgreementBean = sysAgreementBeans.get(0);
                        HtmlViewActivity.invoke(sysAgreementBean.getContent(), sysAgreementBean.getTitle());
                    }
                }
            });
        }
    };
    /**
     * Same flow as `agreement1`, but with the privacy-policy key.
     */
    public View.OnClickListener agreement2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SysAgreementBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SysAgreementBean>>> getObservable() {
                    RequestBody map = BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_PRIVACY_POLICY"));
                    return ApiUtils.getApiService().getSysAgreementById(map);
                }
            }, new RequestUtil.OnSuccessListener<List<SysAgreementBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SysAgreementBean>> result) {
                    List<SysAgreementBean> sysAgreementBeans = result.customData;
                    if (sysAgreementBeans != null && sysAgreementBeans.size() > 0) {
                        final SysAgreementBean sysAgreementBean = sysAgreementBeans.get(0);
                        HtmlViewActivity.invoke(sysAgreementBean.getContent(), sysAgreementBean.getTitle());
                    }
                }
            });
        }
    };

    private void setAgreement() {
        // Each link text gets two spans over its full length: one for the blue colour and one for
        // click handling.
        SpannableString spannableString1 = new SpannableString("《用户协议》");
        SpannableString spannableString2 = new SpannableString("《隐私政策》");

        // `SPAN_EXCLUSIVE_EXCLUSIVE` stops the spans from growing over text inserted at either
        // edge, so the plain text around the links is not coloured or made clickable.
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)), 0, spannableString1
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new Clickable(agreement1), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)), 0, spannableString2
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new Clickable(agreement2), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // `append` adds to whatever text the view already holds and keeps the spans of the
        // `SpannableString` parts. This runs once, from `initView`, so the sentence is built only
        // once.
        mAgreement.append("已阅读并同意");
        mAgreement.append(" ");
        mAgreement.append(spannableString1);
        mAgreement.append(" ");
        mAgreement.append("和");
        mAgreement.append(" ");
        mAgreement.append(spannableString2);


        mAgreement.setClickable(true);
        // Without `LinkMovementMethod` the `TextView` does not pass touches to `ClickableSpan`,
        // and the links would do nothing.
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured background that the movement method would
        // otherwise draw on a pressed link.
        mAgreement.setHighlightColor(Color.TRANSPARENT);
        // Swallow long clicks so the span links aren't selected as text
        mAgreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

}
