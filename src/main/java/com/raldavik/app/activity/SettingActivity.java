/*
 * Settings screen that sends each tapped row to its own screen and handles logout. initView gives
 * every clickable view to this activity's single onClick, which switches on the view id. The
 * logout row opens a one-item bottom list, and only picking that item calls loginOut. loginOut
 * posts the logout request. When the server reports success, it ends the chat session, clears the
 * stored login and shop keys, and restarts at the login screen in a fresh task.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.news.util.ChatOutUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.impl.BottomListPopupView;
import okhttp3.RequestBody;
import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 设置中心
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView() {
        // All six views share this activity as their listener, so a new row also needs a matching
        // case in onClick or its taps do nothing.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.loginOut).setOnClickListener(this);
        findViewById(R.id.ll_info).setOnClickListener(this);
        findViewById(R.id.ll_news).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_safe).setOnClickListener(this);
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

            case R.id.ll_info:
                ActivityUtils.startActivity(PersonalInformationActivity.class);
                break;

            case R.id.ll_news:
                ActivityUtils.startActivity(SetNewsActivity.class);
                break;

            case R.id.ll_about:
                ActivityUtils.startActivity(AboutAppActivity.class);
                break;

            case R.id.ll_safe:
                ActivityUtils.startActivity(AccountSecurityActivity.class);
                break;

            // Logout is not sent straight away: the bottom list must be shown and its entry chosen
            // first.
            case R.id.loginOut:
                PopupInfo popupInfo = new PopupInfo();
                BottomListPopupView popupView = new BottomListPopupView(mActivity);
                popupView.title = "";
                popupView.data = new String[]{"退出"};
                popupView.iconIds = null;
                // -1 marks no entry as preselected in the list.
                popupView.checkedPosition = -1;
                popupView.selectListener = new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The list holds one entry, so position 0 is the only choice that triggers
                        // logout; dismissing the popup does nothing.
                        if (position == 0) {
                            loginOut();
                        }
                    }
                };
                popupView.popupInfo = popupInfo;
                popupView.show();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    private void loginOut() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // The body is built inside the provider, so it is produced only when RequestUtil
                // asks for the observable.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().logout(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                // Local cleanup runs only in the success callback, so a failed logout request
                // leaves the token, user and shop data stored.
                ChatOutUtil.ChatOut();
                // Keys are removed one by one, so any new stored login or shop key must also be
                // removed here to be cleared on logout.
                SPUtils.getInstance().remove("KEY_TOKEN");
                SPUtils.getInstance().remove("KEY_UID");
                SPUtils.getInstance().remove("KEY_GENDER");
                SPUtils.getInstance().remove("KEY_AVATAR");

                SPUtils.getInstance().remove("KEY_NICKNAME");
                SPUtils.getInstance().remove("KEY_SHOP_ID");

                SPUtils.getInstance().remove("KEY_SHOP_ADDRESS");
                SPUtils.getInstance().remove("KEY_SHOP_LOCATION");
                SPUtils.getInstance().remove("KEY_SHOP_LONGITUDE");
                SPUtils.getInstance().remove("KEY_SHOP_LATITUDE");

                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, this one
                // included, so Back from the login screen cannot return to the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
