/*
 * Side drawer that lets the user pick a price range and a distance, then hands both to a
 * FilterListener. onCreate wires the buttons, builds two three-column grids, starts one network
 * request per grid and then attaches the item-click handlers. Each request fills its grid when it
 * succeeds. Item clicks write the chosen values into priceMin, priceMax and distanceValue, and
 * reset clears them. The confirm button passes whatever values are held at that moment to the
 * listener.
 */
package com.raldavik.app.popup;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.BarUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.RangeAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.PriceRangeBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PagerDrawerPopup extends DrawerPopupView implements View.OnClickListener {

    /**
     * Receives the chosen filter; any of the three values is null when nothing was picked in that
     * group or after a reset.
     */
    public interface FilterListener {
        void select(String beginPrice, String endPrice, String distance);
    }

    private final BaseActivity mContext;

    private RangeAdapter mPriceRangeAdapter;
    private RangeAdapter mDistanceRangeAdapter;
    private FilterListener mFilterListener;

    /**
     * Current selection, null until an item is clicked; written by the click handlers in
     * initListener, cleared by reset, and read only on confirm.
     */
    private String priceMin = null;
    private String priceMax = null;
    private String distanceValue = null;

    public void setFilterListener(FilterListener filterListener) {
        this.mFilterListener = filterListener;
    }

    public PagerDrawerPopup(BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pager_drawer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FrameLayout fl_title = findViewById(R.id.title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reSet).setOnClickListener(this);
        findViewById(R.id.tv_seeHome).setOnClickListener(this);
        // Top padding equal to the status bar height keeps the title row from sitting under the
        // status bar.
        fl_title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // 价格
        RecyclerView mRv_priceRecyclerView = findViewById(R.id.price_recyclerView);
        mRv_priceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Both grids use RangeAdapter and differ only by this constructor argument: 1 here, 2 for
        // distance.
        mPriceRangeAdapter = new RangeAdapter(1);
        mRv_priceRecyclerView.setAdapter(mPriceRangeAdapter);
        // 距离
        RecyclerView mRv_distanceRecyclerView = findViewById(R.id.distance_recyclerView);
        mRv_distanceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDistanceRangeAdapter = new RangeAdapter(2);
        mRv_distanceRecyclerView.setAdapter(mDistanceRangeAdapter);
        // The two requests run independently, and each grid stays empty until its own response
        // arrives.
        getPriceRange();
        getDistanceRange();

        initListener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.tv_reSet) {
            // Reset passes -1 to changePosition, the same call item clicks make with a real
            // position. It clears the stored values without notifying the listener.
            mPriceRangeAdapter.changePosition(-1);
            mDistanceRangeAdapter.changePosition(-1);
            priceMax = null;
            priceMin = null;
            distanceValue = null;
        } else if (id == R.id.tv_seeHome) {
            // With no listener set, confirm does nothing and the drawer stays open. The drawer is
            // dismissed before select, so the listener gets the values held at tap time, e.g.
            // priceMin "0", priceMax "50" and distanceValue null when only a price was picked.
            if (mFilterListener != null) {
                dismiss();
                mFilterListener.select(priceMin, priceMax, distanceValue);
            }
        }
    }


    // 获取。。价格
    private void getPriceRange() {
        RequestUtil.request(mContext, false, false,
                new RequestUtil.ObservableProvider<List<PriceRangeBean>>() {

                    @Override
                    public Observable<? extends BaseResult<? extends List<PriceRangeBean>>> getObservable() {
                        // The request body is built from the parameters RequestParamsUtil.logout()
                        // returns and is sent to getPriceRange.
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().getPriceRange(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<PriceRangeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<PriceRangeBean>> baseResult) {
                        // 返回数据
                        List<PriceRangeBean> beanList = baseResult.customData;
                        // An empty list leaves the adapter's current items in place instead of
                        // clearing the grid.
                        if (!beanList.isEmpty()) {
                            mPriceRangeAdapter.setList(beanList);
                        }
                    }
                });
    }

    // 获取。。距离
    private void getDistanceRange() {
        RequestUtil.request(mContext, false, false,
                new RequestUtil.ObservableProvider<List<PriceRangeBean>>() {

                    @Override
                    public Observable<? extends BaseResult<? extends List<PriceRangeBean>>> getObservable() {
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().getDistanceRange(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<PriceRangeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<PriceRangeBean>> baseResult) {
                        // 返回数据
                        List<PriceRangeBean> beanList = baseResult.customData;
                        // Distance entries reuse PriceRangeBean; as with prices, an empty result
                        // keeps the grid as it is.
                        if (!beanList.isEmpty()) {
                            mDistanceRangeAdapter.setList(beanList);
                        }
                    }
                });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // position indexes the adapter's current data, so it matches the list set by the last
        // successful request.
        mPriceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mPriceRangeAdapter.changePosition(position);
                // A price click records both bounds of the chosen item and replaces any earlier
                // price pick; the distance choice is left untouched.
                PriceRangeBean beans = mPriceRangeAdapter.getData().get(position);
                priceMax = beans.getRangeMax();
                priceMin = beans.getRangeMin();
            }
        });

        mDistanceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mDistanceRangeAdapter.changePosition(position);
                PriceRangeBean beans = mDistanceRangeAdapter.getData().get(position);
                // Only the distance value is taken from the bean; its price bounds are ignored in
                // this grid.
                distanceValue = beans.getDistanceValue();
            }
        });
    }


}
