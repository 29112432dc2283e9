/*
 * Shows a shop's setting entries as a list in which tapping a row toggles that setting. initView
 * reads the shop id from the launch intent and attaches the adapter. initData fetches the shop's
 * setting list and either fills the adapter or shows the empty view. initListener sends the
 * flipped value of a tapped row through setSwitch, which calls initData again after each
 * successful update, so the list is rebuilt from the server's answer rather than flipped locally.
 * initData and initListener both use the adapter created in initView, so initView must run first.
 */
package com.raldavik.app.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.FunctionManageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.FunctionManageBean;
import com.raldavik.app.popup.FunctionCenterHintPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

public class FunctionManageActivity extends BaseActivity implements View.OnClickListener {
    private String mShopId;
    /**
     * Holds the last list fetched for the shop; it is replaced on each successful initData that
     * has customData, and left as it was when customData is null.
     */
    private List<FunctionManageBean.ShopSettingConfigListDTO> mShopSettingConfigList;
    private FunctionManageAdapter mFunctionManageAdapter;

    /**
     * Starts this screen from whichever activity is on top, passing the shop id under the "shopId"
     * extra that initView reads back.
     */
    public static void invoke(String shopId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), FunctionManageActivity.class).putExtra("shopId", shopId));
    }

    /**
     * Sends one update, a key and its new value, for mShopId; the adapter changes only through the
     * initData reload in the success callback, never directly here.
     */
    private void setSwitch(String key, int value) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSettingConfig(mShopId, key, value));
                return ApiUtils.getApiService().updateShopSettingConfig(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<FunctionManageBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends FunctionManageBean>> getObservable() {
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopSettingConfig(mShopId));
                return ApiUtils.getApiService().getShopSettingConfig(body);
            }
        }, new RequestUtil.OnSuccessListener<FunctionManageBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FunctionManageBean> result) {
                final FunctionManageBean customData = result.customData;
                if (customData != null) {
                    mShopSettingConfigList = customData.getShopSettingConfigList();
                    // A null list and an empty list both lead to the empty view instead of the
                    // setting rows.
                    if (mShopSettingConfigList != null && mShopSettingConfigList.size() > 0) {
                        mFunctionManageAdapter.setList(mShopSettingConfigList);
                    } else {
                        mFunctionManageAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                } else {
                    mFunctionManageAdapter.setEmptyView(R.layout.layout_empty_view);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mFunctionManageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which initData replaces after each
                // reload.
                FunctionManageBean.ShopSettingConfigListDTO item = mFunctionManageAdapter.getData().get(position);
                // Only the "wxPayment" key has a precondition: its config string must be non-empty
                // before it may be toggled.
                if ("wxPayment".equals(item.getShopSettingKey())) {
                    if (TextUtils.isEmpty(item.getShopSettingConfig())) {
                        // WeChat payment is not configured yet: show a hint instead of toggling
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new FunctionCenterHintPopup(mActivity);
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                    } else {
                        // Flips the stored value: 1 sends 0, and any other value, for example 0 or
                        // 2, sends 1.
                        setSwitch(item.getShopSettingKey(), item.getShopSettingValue() == 1 ? 0 : 1);
                    }
                } else {
                    setSwitch(item.getShopSettingKey(), item.getShopSettingValue() == 1 ? 0 : 1);
                }
            }
        });
    }

    @Override
    public void initView() {
        // This must be read before initData builds its requests, since both the fetch and the
        // update send mShopId.
        mShopId = getIntent().getStringExtra("shopId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mFunctionManageAdapter = new FunctionManageAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_function_manage;
    }
}
