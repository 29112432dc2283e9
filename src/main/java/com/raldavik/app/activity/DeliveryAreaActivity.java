/*
 * Shows a shop's delivery areas as a paged list with pull-to-refresh and load-more, and lets the
 * user add, edit, delete or pick an area. The fields page and isLoad are shared by every path that
 * calls loadDeliveryArea. Refresh, a finished delete and a successful add or edit reset to page 1
 * and replace the list. Load-more steps the page forward and appends, and a failed request steps
 * it back. initView creates the refresh layout and adapter that the listener and loading code use,
 * and a tapped row can be sent back to the caller as the activity's result.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.DeliveryAreaAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class DeliveryAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the rows shown in the RecyclerView; setList replaces them all and addData appends a
     * page after the existing ones.
     */
    private DeliveryAreaAdapter mDeliveryAreaAdapter;
    private boolean mIsClose; // 是否选中点击直接返回
    /**
     * Read from the "isShowMenu" extra; it decides whether the add button is visible and is handed
     * to the adapter.
     */
    private boolean mIsShowMenu;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Shop whose areas are listed; the delete request takes its shop id from LoginInfoUtil instead
     * of this field.
     */
    private String mShopId;
    /**
     * One-based page index sent with the list request.
     */
    private int page = 1;
    /**
     * A page with fewer rows than this is taken as the last one, e.g. 7 rows returned ends
     * load-more with no more data.
     */
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending; it makes the success handler append rather
     * than replace.
     */
    private boolean isLoad = false;

    /**
     * Asks for confirmation in a popup and, in its success callback, sends updateServiceArea with
     * only the shop and area ids set and the other fields null or zero, then reloads.
     */
    private void dealDeliveryArea(String serviceAreaId) {
        PopupInfo popupInfo = new PopupInfo();
        // Touching outside dismisses the popup, and no request is sent.
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        BasePopupView view = new CommonCenterHintPopup(mActivity, "是否确认删除该配送区域？", new CallBackListener() {
            @Override
            public void success() {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                        String params = RequestParamsUtil.updateServiceArea(LoginInfoUtil.getShopId(),
                                serviceAreaId, null, null, null, null, null, null, 0, 0);
                        okhttp3.RequestBody body = BaseRequestParams.hashMapParam(params);
                        return ApiUtils.getApiService().updateServiceArea(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        // Back to page 1 in replace mode so the whole list is fetched again after
                        // the change.
                        page = 1;
                        isLoad = false;
                        loadDeliveryArea();
                    }
                });
            }
        });
        view.popupInfo = popupInfo;
        view.show();
    }

    /**
     * @param isClose 是否点击直接返回
     */
    public static void invoke(Activity activity, int requestCode, String shopId, boolean isShowMenu, boolean isClose){
        // These keys must match the ones initView reads.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putBoolean("isShowMenu", isShowMenu);
        bundle.putBoolean("isClose", isClose);
        ActivityUtils.startActivityForResult(bundle, activity, DeliveryAreaActivity.class, requestCode);
    }

    /**
     * Fetches page `page` of pageSize areas for mShopId; the success handler chooses between
     * replace, append and clear, and always stops the refresh and load-more indicators.
     */
    private void loadDeliveryArea(){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                String params = RequestParamsUtil.getShopServiceArea(mShopId, page, pageSize);
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(params);
                return ApiUtils.getApiService().getShopServiceArea(body);
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> result) {
                DeliveryAreaBean customData = result.customData;
                // Set up front so the empty layout shows whenever the adapter ends up with no
                // rows.
                mDeliveryAreaAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    List<DeliveryAreaBean.PageBreakListDTO> list = customData.getPageBreakList();
                    if (list != null && list.size() > 0) {
                        // With pageSize 10, a page of 10 rows leaves load-more enabled, while a
                        // page of 3 marks the end of the data.
                        if (list.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // Load-more pages go after the existing rows; a first load or a refresh
                        // replaces them.
                        if (isLoad) {
                            mDeliveryAreaAdapter.addData(list);
                            isLoad = false;
                        } else {
                            mDeliveryAreaAdapter.setList(list);
                        }
                    } else {
                        // An empty page 1 clears the list, while an empty later page keeps the
                        // rows already shown.
                        if (page == 1) {
                            mDeliveryAreaAdapter.setList(null);
                            mDeliveryAreaAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A response with no customData is handled the same way as an empty list.
                    if (page == 1) {
                        mDeliveryAreaAdapter.setList(null);
                        mDeliveryAreaAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                // Failure stops the refresh and load-more indicators and undoes a pending
                // load-more page step. The list is left untouched.
                if (isLoad) {
                    // For example, if loading page 3 fails, page goes back to 2, so the next
                    // load-more asks for page 3 again.
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        // The first load runs with page 1 and isLoad false, so the result replaces the adapter's
        // data.
        loadDeliveryArea();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // 上次加载更多未返回数据时不再追加到旧列表
                isLoad = false;
                loadDeliveryArea();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, and the failure handler undoes this step.
                page++;
                isLoad = true;
                loadDeliveryArea();
            }
        });
        mDeliveryAreaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                DeliveryAreaBean.PageBreakListDTO pageBreakListDTO = mDeliveryAreaAdapter.getData().get(position);
                // May be null; when present, the swipe menu is closed after an edit or delete so
                // the row does not stay open.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_layout);
                int id = view.getId();
                if (id == R.id.edit) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pageBreakListDTO", pageBreakListDTO);
                    // Request code 666 is shared with the add button, and onActivityResult reloads
                    // the list when either screen returns RESULT_OK.
                    ActivityUtils.startActivityForResult(bundle, mActivity, AddAreaActivity.class, 666);
                    if (swipeMenuLayout != null) {
                        swipeMenuLayout.quickClose();
                    }
                } else if (id == R.id.delete) {
                    dealDeliveryArea(pageBreakListDTO.getServiceAreaId());
                    if (swipeMenuLayout != null) {
                        swipeMenuLayout.quickClose();
                    }
                } else if (id == R.id.contentItem) {
                    // Only when the caller asked for picking; otherwise tapping a row does
                    // nothing.
                    if (mIsClose) {
                        Intent intent = new Intent();
                        intent.putExtra("serviceAreaId", pageBreakListDTO.getServiceAreaId());
                        intent.putExtra("serviceAddress", pageBreakListDTO.getAddress());
                        // The caller receives the area's id and address under "serviceAreaId" and
                        // "serviceAddress".
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        // Both flags default to false when the extra is absent.
        mIsShowMenu = getIntent().getBooleanExtra("isShowMenu", false);
        mIsClose = getIntent().getBooleanExtra("isClose", false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView root_add = findViewById(R.id.root_add);
        root_add.setOnClickListener(this);
        root_add.setVisibility(mIsShowMenu ? View.VISIBLE : View.GONE);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives the same flag that hides the add button.
        mDeliveryAreaAdapter = new DeliveryAreaAdapter(mIsShowMenu);
        recyclerView.setAdapter(mDeliveryAreaAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as backing out of the add or edit screen, leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 666){
                page = 1;
                isLoad = false;
                loadDeliveryArea();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.root_add) {
            // Opens the add screen with no bundle, while edit passes the row as
            // "pageBreakListDTO".
            ActivityUtils.startActivityForResult(mActivity, AddAreaActivity.class, 666);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_delivery_area;
    }

}
