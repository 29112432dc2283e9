package com.raldavik.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.adapter.MyBookingItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ReserveRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MyBookingItemBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;

/**
 * 商圈预订列表的一页：queryFlag 0 为我的预订（预订人），1 为商家收到的预订
 */
public class MyBookingItemFragment extends BaseFragment {

    private int mStatus;
    private int mQueryFlag;
    private int page = 1;
    private final int pageSize = 10;
    private boolean isLoad = false;
    private MyBookingItemAdapter mMyBookingItemAdapter;
    private SmartRefreshLayout mRefreshLayout;

    public static MyBookingItemFragment newInstance(int status, int queryFlag) {
        MyBookingItemFragment fragment = new MyBookingItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("queryFlag", queryFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_my_booking_item;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        mStatus = getArguments().getInt("status");
        mQueryFlag = getArguments().getInt("queryFlag");
        mMyBookingItemAdapter = new MyBookingItemAdapter(mQueryFlag);
        RecyclerView recyclerView = view.findViewById(R.id.booking_recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView.setAdapter(mMyBookingItemAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoad = false;
            queryMyBook();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isLoad = true;
            queryMyBook();
        });
        mMyBookingItemAdapter.setOnItemClickListener((adapter, view, position) ->
                MallDetailActivity.invoke(mMyBookingItemAdapter.getData().get(position).getMarketId()));
        mMyBookingItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyBookingItemBean.PageBreakListBean bean = mMyBookingItemAdapter.getData().get(position);
            // The action codes follow serviceReserve's: 1 booker cancels, 5 merchant cancels,
            // 4 merchant accepts, 2 merchant completes the pickup, 6 booker confirms the pickup.
            if (view.getId() == R.id.cancel) {
                confirm("确认取消预订吗？", bean, mQueryFlag == 1 ? 5 : 1);
            } else if (view.getId() == R.id.complete) {
                if (mQueryFlag == 0) {
                    confirm("确认已提货吗？", bean, 6);
                } else if (bean.getStatus() == 0) {
                    confirm("确认接受该预订吗？", bean, 4);
                } else if (bean.getStatus() == 1) {
                    confirm("完成提货同时确认已收到相关费用，请勿轻易确认", bean, 2);
                }
            }
        });
    }

    @Override
    public void initData() {
        queryMyBook();
    }

    private void confirm(String content, MyBookingItemBean.PageBreakListBean bean, int invokeFlag) {
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .asCustom(new CommonCenterHintPopup(mActivity, content, new CallBackListener() {
                    @Override
                    public void success() {
                        marketBook(bean, invokeFlag);
                    }
                })).show();
    }

    private void queryMyBook() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyBookingItemBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyBookingItemBean>> getObservable() {
                // queryMyBook takes the same body as queryMyReserve: userId, queryFlag, status, page.
                return ApiUtils.getApiService().queryMyBook(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.queryMyReserve(LoginInfoUtil.getUid(), mQueryFlag, mStatus, page, pageSize)));
            }
        }, new RequestUtil.OnSuccessListener<MyBookingItemBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyBookingItemBean> result) {
                MyBookingItemBean customData = result.customData;
                mMyBookingItemAdapter.setEmptyView(R.layout.layout_empty_view);
                List<MyBookingItemBean.PageBreakListBean> pageBreakList = customData != null ? customData.getPageBreakList() : null;
                if (pageBreakList != null && !pageBreakList.isEmpty()) {
                    if (pageBreakList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        mMyBookingItemAdapter.addData(pageBreakList);
                        isLoad = false;
                    } else {
                        mMyBookingItemAdapter.setList(pageBreakList);
                    }
                } else {
                    if (page == 1) {
                        mMyBookingItemAdapter.setList(null);
                        mMyBookingItemAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void marketBook(MyBookingItemBean.PageBreakListBean bean, int invokeFlag) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().marketBook(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.marketBook(bean.getOrderId(), bean.getApplicantId(), null, bean.getMerchantId(), bean.getMarketId(),
                                bean.getSpecification(), String.valueOf(bean.getAmount()), bean.getRemark(), invokeFlag, null, null, null, null)));
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new ReserveRefreshEvent());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReserveRefreshEvent event) {
        page = 1;
        isLoad = false;
        queryMyBook();
    }
}
