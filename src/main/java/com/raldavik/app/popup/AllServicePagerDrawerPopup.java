/*
 * Shows a side drawer where the user picks a price range, a distance range and one of two type
 * buttons, then hands the picks to a listener. onCreate binds the views, builds two three-column
 * grids, loads each grid's options from a request and wires the item clicks. Taps store the chosen
 * values in the priceMin, priceMax, distanceValue and bsTypeId fields, which stay null until
 * picked. Reset clears them, and the confirm button dismisses the drawer and passes all four to
 * the listener given through setFilterListener, so that setter must be called before confirm for
 * the picks to go anywhere.
 */
package com.raldavik.app.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class AllServicePagerDrawerPopup extends DrawerPopupView implements View.OnClickListener {

    /**
     * Receives the picks on confirm; while it is null, the confirm button does nothing and the
     * drawer stays open.
     */
    private AllFilterListener mFilterListener;

    /**
     * Both are created in onCreate; the request callbacks and the click listeners use them, so
     * they are null before onCreate runs.
     */
    private RangeAdapter mPriceRangeAdapter, mDistanceRangeAdapter;
    private BaseActivity mContext;
    private TextView mTvService,mTvGoods;
    /**
     * Filter picks sent to the listener as they stand; null means the user picked nothing or
     * pressed reset, and all three are copied from the tapped list item.
     */
    private String priceMin = null,priceMax = null,distanceValue = null;
    /**
     * Set to 1 by the service button and 4 by the goods button; null until one of them is tapped
     * or after reset.
     */
    private Integer bsTypeId = null;

    public AllServicePagerDrawerPopup(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pager_drawer_all;
    }

    /**
     * Requests the distance options with the params built from RequestParamsUtil.logout() and
     * fills the distance grid on success.
     */
    private void getDistanceRange() {
        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<PriceRangeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<PriceRangeBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getDistanceRange(body);
            }
        }, new RequestUtil.OnSuccessListener<List<PriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PriceRangeBean>> data) {
                List<PriceRangeBean> customData = data.customData;
                // An empty reply leaves the grid with whatever it already held rather than
                // clearing it.
                if (!customData.isEmpty()){
                    mDistanceRangeAdapter.setList(customData);
                }
            }
        });
    }

    /**
     * Same flow as getDistanceRange, but for the price endpoint and the price grid.
     */
    private void getPriceRange() {

        RequestUtil.request(mContext, false, false, new RequestUtil.ObservableProvider<List<PriceRangeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<PriceRangeBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getPriceRange(body);
            }
        }, new RequestUtil.OnSuccessListener<List<PriceRangeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PriceRangeBean>> data) {
                List<PriceRangeBean> customData = data.customData;
                if (!customData.isEmpty()){
                    mPriceRangeAdapter.setList(customData);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FrameLayout title = (FrameLayout) findViewById(R.id.title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reSet).setOnClickListener(this);
        findViewById(R.id.tv_seeHome).setOnClickListener(this);
        // Pads the title bar by the status bar height so its content sits below the status bar.
        title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        mTvService = (TextView) findViewById(R.id.tvService);
        mTvService.setOnClickListener(this);
        mTvGoods = (TextView) findViewById(R.id.tvGoods);
        mTvGoods.setOnClickListener(this);
        RecyclerView priceRecyclerView = (RecyclerView) findViewById(R.id.price_recyclerView);
        priceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapters are assigned inline here; they must exist before the two requests and
        // initListener below, which all use them.
        priceRecyclerView.setAdapter(mPriceRangeAdapter = new RangeAdapter(1));

        RecyclerView distanceRecyclerView = (RecyclerView) findViewById(R.id.distance_recyclerView);
        distanceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        distanceRecyclerView.setAdapter(mDistanceRangeAdapter = new RangeAdapter(2));

        getPriceRange();
        getDistanceRange();
        initListener();
    }

    /**
     * Each grid tap highlights the item through changePosition and copies values from the tapped
     * bean into the fields read on confirm; tapping another item overwrites the earlier pick.
     */
    private void initListener() {
        mPriceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,  View view, int position) {
                mPriceRangeAdapter.changePosition(position);
                List<PriceRangeBean>data = mPriceRangeAdapter.getData();
                PriceRangeBean priceRangeBean = data.get(position);
                // Both bounds come from one bean, so the reported min and max belong to the same
                // range.
                priceMax = priceRangeBean.getRangeMax();
                priceMin = priceRangeBean.getRangeMin();

            }
        });
        mDistanceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,  View view, int position) {
                mDistanceRangeAdapter.changePosition(position);
                List<PriceRangeBean>data = mDistanceRangeAdapter.getData();
                PriceRangeBean priceRangeBean = data.get(position);
                // The distance grid reuses PriceRangeBean but reads only getDistanceValue from it.
                distanceValue = priceRangeBean.getDistanceValue();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_reSet:
                // Passing -1 gives a position no list item has; the fetched options stay loaded
                // and only the picks and the button styles are cleared.
                mPriceRangeAdapter.changePosition(-1);
                mDistanceRangeAdapter.changePosition(-1);
                priceMin = null;
                priceMax = null;
                distanceValue = null;
                bsTypeId = null;
                mTvGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                mTvGoods.setBackgroundResource(R.drawable.gray_f0_circle_4);
                mTvService.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                mTvService.setBackgroundResource(R.drawable.gray_f0_circle_4);
                break;
            case R.id.tv_seeHome:
                // Dismisses first and then reports; with no listener set, the tap is ignored.
                if (mFilterListener!= null){
                    dismiss();
                    mFilterListener.select(priceMin,priceMax,distanceValue,bsTypeId);
                }
                break;
            case R.id.tvService:
                // The two type buttons act as a pair: tapping one sets its id and blue style and
                // turns the other back to gray.
                bsTypeId = 1;
                mTvService.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTvService.setBackgroundResource(R.drawable.blue_circle_4);
                mTvGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                mTvGoods.setBackgroundResource(R.drawable.gray_f0_circle_4);
                break;
            case R.id.tvGoods:
                bsTypeId = 4;
                mTvGoods.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTvGoods.setBackgroundResource(R.drawable.blue_circle_4);
                mTvService.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                mTvService.setBackgroundResource(R.drawable.gray_f0_circle_4);
                break;
        }
    }


    /**
     * Gets the picks on confirm; any argument may be null when that filter was left unset, and
     * type is 1, 4 or null.
     */
    public interface AllFilterListener {
        void select(String priceMin, String priceMax, String distanceValue,Integer type);
    }

    public void setFilterListener(AllFilterListener listener) {
        mFilterListener = listener;
    }

}
