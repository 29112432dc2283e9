/*
 * Collects a name, a phone number and an optional remark for signing up to one activity, and
 * submits them. invoke starts the screen with the activity id as the "activityId" extra, which
 * initView reads before any click can use it. The join button hides the keyboard and calls
 * rightJoin, which checks the fields and sends the apply request. On success it posts an
 * ActivityRefreshEvent, shows the server's message and closes the screen.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ActivityRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import io.reactivex.Observable;

public class JoinInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null if the screen was started without the "activityId" extra; it is passed as is into the
     * apply request.
     */
    private String mActivityId;
    private EditText mEt_name,mEt_phone,mEt_remark;
    /**
     * Starts from the current top activity, so callers need no context of their own.
     */
    public static void invoke(String id) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), JoinInfoActivity.class).putExtra("activityId", id));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mActivityId = getIntent().getStringExtra("activityId");
        findViewById(R.id.right_join).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEt_name = findViewById(R.id.et_name);
        mEt_phone = findViewById(R.id.et_phone);
        mEt_remark = findViewById(R.id.et_remark);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.iv_back){
            finish();
        }else if (id==R.id.right_join){
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            rightJoin();
        }
    }

    /**
     * Checks name first and phone second, showing one toast for the first empty field and sending
     * nothing. The remark may be empty. Example: name "Li" with an empty phone gives only "请输入电话"
     * and no request.
     */
    private void rightJoin() {
        String nameValue = mEt_name.getText().toString().trim();
        String phoneValue = mEt_phone.getText().toString().trim();
        String remarkValue = mEt_remark.getText().toString().trim();
        if (TextUtils.isEmpty(nameValue)){
            ToastUtils.showShort("请输入姓名");
        }else {
            if (TextUtils.isEmpty(phoneValue)){
                ToastUtils.showShort("请输入电话");
            }else {
                // No failure listener is passed, so on a failed request the screen stays open with
                // the typed values kept for another try.
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                                return ApiUtils.getApiService().activityApply(
                                        BaseRequestParams.hashMapParam(
                                                RequestParamsUtil.activityApply(mActivityId, nameValue, phoneValue, remarkValue))
                                );
                            }
                        },
                        new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<? extends Object> result) {
                                //报名成功发布events刷新数据
                                EventBusUtils.sendObject(new ActivityRefreshEvent());
                                ToastUtils.showShort(result.message);
                                // The refresh event is sent before the screen closes, so listeners
                                // learn of the new sign-up even though this page is gone.
                                finish();
                            }
                        }
                );
            }
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_join_info;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) { //判断用户点击的是否是输入框以外的区域
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
