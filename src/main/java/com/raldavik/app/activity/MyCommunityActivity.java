/*
 * Lists the user's communities and reloads them from the server each time the screen resumes, so
 * changes made in the add or edit screen appear on return. Each row offers set-default, delete and
 * edit, and each action runs only from the success callback of a confirmation popup. Set-default
 * and delete both go through operationMyCommunity and then reload the list. When the isShow extra
 * is false, the screen works as a picker: tapping a row returns that row's address fields to the
 * caller and closes the screen.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MyCommunityAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.http.RequestUtil.ObservableProvider;
import com.raldavik.app.http.RequestUtil.OnFailureListener;
import com.raldavik.app.http.RequestUtil.OnSuccessListener;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 我的小区
 */
public class MyCommunityActivity extends BaseActivity implements View.OnClickListener {

    private MyCommunityAdapter mMyCommunityAdapter;
    /**
     * Read from the isShow extra and false when the extra is absent; it is passed to the adapter
     * and, when false, turns row taps into a selection returned to the caller.
     */
    private boolean mIsShow;


    @Override
    public int getContentView() {
        return R.layout.activity_my_community;
    }

    @Override
    public void initView() {
        mIsShow = getIntent().getBooleanExtra("isShow", false);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView communityRecycler = findViewById(R.id.communityRecycler);
        mMyCommunityAdapter = new MyCommunityAdapter(mIsShow);
        communityRecycler.setAdapter(mMyCommunityAdapter);
        // Set before any data arrives, so the placeholder shows until the first load fills the
        // list.
        mMyCommunityAdapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mMyCommunityAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommunityBean communityBean = mMyCommunityAdapter.getData().get(position);
                int i = view.getId();
                // Set-default passes invokeFlag 2 with isDefault 1, while delete below passes
                // invokeFlag 1 with isDefault 0; both reload the list when they succeed.
                if (i == R.id.ll_select) {
                    PopupInfo popupInfo = new PopupInfo();
                    // Each popup closes on an outside touch, and its callback is the only path to
                    // the action.
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认设为小区默认地址吗？", new CallBackListener() {
                        @Override
                        public void success() {
                            operationMyCommunity(communityBean.getCommunityId(), communityBean.getLocation(), 2, 1);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else if (i == R.id.tv_delete) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认删除小区吗？", new CallBackListener() {
                        @Override
                        public void success() {
                            operationMyCommunity(communityBean.getCommunityId(), communityBean.getLocation(), 1, 0);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else if (i == R.id.tv_edit) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认编辑小区吗？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Edit hands the whole bean, its community id and the value 2 to
                            // AddCommunityActivity, and onResume reloads the list when that screen
                            // returns.
                            AddCommunityActivity.invoke(communityBean,communityBean.getCommunityId(), 2);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });
        mMyCommunityAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // When mIsShow is true, row taps are ignored and only the child buttons act.
                if (!mIsShow) {
                    CommunityBean communityBean = mMyCommunityAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("address", communityBean.getAddress());
                    intent.putExtra("buildingNumber", communityBean.getBuildingNumber());
                    intent.putExtra("location", communityBean.getLocation());
                    intent.putExtra("contactName", communityBean.getContactName());
                    intent.putExtra("contactPhone", communityBean.getContactPhone());
                    intent.putExtra("isDefault", communityBean.getIsDefault());
                    intent.putExtra("communityId", communityBean.getCommunityId());
                    // The caller reads these extras from its result under the keys shown, with
                    // isDefault and communityId passed as the bean returns them.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Asks for the current user's communities; a null or empty body and a failed request all clear
     * the list, so the empty view shows in each case.
     */
    private void loadMyCommunity() {
        RequestUtil.request(mActivity, false, false, new ObservableProvider<List<CommunityBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityBean>>> getObservable() {
                String stringObjectHashMap = RequestParamsUtil.queryMyCommunity(LoginInfoUtil.getUid());
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(stringObjectHashMap);
                return ApiUtils.getApiService().queryMyCommunity(requestParamBody);
            }
        }, new OnSuccessListener<List<CommunityBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityBean>> result) {
                List<CommunityBean> customData = result.customData;
                if (customData != null && customData.size() > 0) {
                    mMyCommunityAdapter.setList(customData);
                } else {
                    mMyCommunityAdapter.setList(null);
                }
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                mMyCommunityAdapter.setList(null);
            }
        });
    }

    /**
     * Sends only location, isDefault, the user id, invokeFlag and communityId, leaving every other
     * field null. It reloads the list only on success, and no failure listener is given, so the
     * list stays as it was after an error.
     */
    private void operationMyCommunity(String communityId, String location, int invokeFlag, int isDefault) {
        RequestUtil.request(mActivity, false, false, new ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                String stringObjectHashMap = RequestParamsUtil.operationMyCommunity(null, null, null, null
                        , null, location, isDefault,
                        null, null, LoginInfoUtil.getUid(), invokeFlag, communityId);
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(stringObjectHashMap);
                return ApiUtils.getApiService().operationMyCommunity(requestParamBody);
            }
        }, new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                loadMyCommunity();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            //添加小区
            ActivityUtils.startActivity(AddCommunityActivity.class);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData also covers the first display, because onResume
        // runs after the screen is created.
        loadMyCommunity();
    }

    /**
     * Starts the screen for result with isShow in the extras; a caller passing false receives the
     * chosen row's extras in onActivityResult under requestCode.
     */
    public static void invoke(Activity activity, int requestCode, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        ActivityUtils.startActivityForResult(bundle, activity, MyCommunityActivity.class, requestCode);
    }
}
