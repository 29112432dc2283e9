/*
 * Lists the user's message-push settings and flips one setting per tap. initView creates the
 * adapter and initListener attaches a child-click handler to it, so the adapter must exist before
 * the listener is set. The handler reads the tapped item and calls setSwitch with the flipped
 * flag, and setSwitch reloads the whole list through initData once the server accepts the change.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.NotificationAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.NotificationBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

public class SetNewsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initView and shared by the click handler and initData.
     */
    private NotificationAdapter mNotificationAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_set_news;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mNotificationAdapter = new NotificationAdapter());
    }

    @Override
    public void initListener() {
        mNotificationAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which initData replaces on each
                // reload.
                NotificationBean.UserMsgPushConfigListDTO userMsgPushConfigListDTO = mNotificationAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.st_hot) {
                    // Only the st_hot child reacts. A flag of 1 becomes 0 and any other value
                    // becomes 1; for example, 0 becomes 1.
                    setSwitch(userMsgPushConfigListDTO.getMsgPushType(), userMsgPushConfigListDTO.getConfigFlag() == 1 ? 0 : 1);
                }

            }
        });
    }

    /**
     * Sends the push type and the new flag, and on success re-fetches the whole list instead of
     * editing the local item, so the switches reflect the server's state. Nothing is done on
     * failure here.
     */
    private void setSwitch(String msgPushType, int configFlag) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.updateUserMsgPushConfig(msgPushType, configFlag));
                        return ApiUtils.getApiService().updateUserMsgPushConfig(params);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        initData();
                    }
                }

        );
    }

    /**
     * Fetches the push configuration through getUserMsgPushConfig, with the body built from
     * RequestParamsUtil.logout(). A null customData or an empty list shows the empty view;
     * otherwise the adapter's list is replaced.
     */
    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<NotificationBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends NotificationBean>> getObservable() {
                        okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().getUserMsgPushConfig(params);
                    }
                }, new RequestUtil.OnSuccessListener<NotificationBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends NotificationBean> result) {
                        NotificationBean customData = result.customData;
                        if (customData != null) {
                            List<NotificationBean.UserMsgPushConfigListDTO> userMsgPushConfigList = customData.getUserMsgPushConfigList();
                            if (userMsgPushConfigList != null && userMsgPushConfigList.size() > 0) {
                                mNotificationAdapter.setList(userMsgPushConfigList);
                            } else {
                                mNotificationAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        } else {
                            mNotificationAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                }
        );
    }

    /**
     * Only the back button is handled here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
