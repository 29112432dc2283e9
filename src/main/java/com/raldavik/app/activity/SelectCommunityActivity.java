/*
 * Lets the user pick an address in one of three ways: from the logged-in user's communities
 * fetched from the server, from nearby place names found by reverse geocoding the stored latitude
 * and longitude, or from a new device location fix. Each path writes "LOCATION" into SPUtils as
 * "latitude,longitude", posts a SelectCommunityEvent carrying the chosen address through
 * EventBusUtils, and finishes the screen. initListener, initData and onResume use the adapters and
 * views that initView creates, so initView has to run first. onResume reloads the community list
 * each time the screen is shown, and onDestroy stops the location client and releases the
 * GeoCoder.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.NearAddressAdapter;
import com.raldavik.app.adapter.SelectCommunityAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SelectCommunityEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.MyLocationListener;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.Constant;
import com.raldavik.app.util.BDLocationUtils;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别：选择小区
 */

public class SelectCommunityActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_current_community;
    private LinearLayout mLl_my_community;
    private SelectCommunityAdapter mSelectCommunityAdapter;
    private RecyclerView mCommunity_recyclerview;
    /**
     * Null until the position row is first tapped; kept so a later tap or onDestroy can stop its
     * location client.
     */
    private BDLocationUtils mBdLocationUtils;
    private NearAddressAdapter mNearAddressAdapter;
    /**
     * Kept only so onDestroy can release it; it stays null when no coordinates were stored,
     * because then no GeoCoder is created.
     */
    private GeoCoder mGeoCoder;

    /**
     * Starts from whatever activity is on top; the community string is shown as the current
     * community in initView.
     */
    public static void invoke(String community) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), SelectCommunityActivity.class).putExtra("community", community));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_community;
    }

    @Override
    public void initData() {
        // Captured by the reverse-geocode callback, which appends POI names to it and then hands
        // it to the nearby adapter.
        List<String> nearStr = new ArrayList<>(); // 附近地址集合
        // 根据经纬度去匹配附近的地址
        String latitude = SPUtils.getInstance().getString(Constant.LATITUDE);  // 纬度
        String longitude = SPUtils.getInstance().getString(Constant.LONGITUDE); // 经度
        // If either stored coordinate is empty, no request is made and the nearby list stays
        // empty.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(latLng);
            reverseGeoCodeOption.newVersion(1);// 设置是否返回新数据
            // Limits the returned POIs to those within this radius of the stored point.
            reverseGeoCodeOption.radius(500); // 设置检索半径
            GeoCoder geoCoder = GeoCoder.newInstance();
            // Stored in a field so onDestroy can destroy it after the request.
            mGeoCoder = geoCoder;
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                // Left empty because only a reverse lookup is requested here.
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // Only POI names are kept, so their coordinates are lost; a null or empty list
                    // leaves the nearby adapter unchanged.
                    List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                    if (poiList != null && !poiList.isEmpty()) {
                        for (PoiInfo poiInfo : poiList) {
                            nearStr.add(poiInfo.name);
                        }
                        Log.e("重新刷新附近地址", "onGetReverseGeoCodeResult: ");
                        mNearAddressAdapter.setList(nearStr);
                    }
                }
            });
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    @Override
    public void initListener() {
        // A community row stores that community's own coordinates, so the saved LOCATION matches
        // the chosen address.
        mSelectCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommunityBean communityBean = mSelectCommunityAdapter.getData().get(position);
                // For example, latitude 31.2 and longitude 121.4 are saved as "31.2,121.4". This
                // is the same format the other two paths write.
                SPUtils.getInstance().put("LOCATION", communityBean.getLatitude() + "," + communityBean.getLongitude());
                EventBusUtils.sendObject(new SelectCommunityEvent(communityBean.getAddress()));
                finish();
            }
        });
        mNearAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String address = mNearAddressAdapter.getData().get(position);
                // Nearby rows keep no coordinates of their own, so the stored device coordinates
                // are saved with the POI name instead.
                SPUtils.getInstance().put("LOCATION", SPUtils.getInstance().getString(Constant.LATITUDE) + "," + SPUtils.getInstance().getString(Constant.LONGITUDE));
                EventBusUtils.sendObject(new SelectCommunityEvent(address));
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Set by invoke; it is displayed unchanged as the current community.
        String community = getIntent().getStringExtra("community");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_address).setOnClickListener(this);
        findViewById(R.id.ll_position).setOnClickListener(this);
        mTv_current_community = findViewById(R.id.tv_current_community);
        mLl_my_community = findViewById(R.id.ll_my_community);
        mTv_current_community.setText(community);
        mCommunity_recyclerview = findViewById(R.id.community_recyclerview);
        mSelectCommunityAdapter = new SelectCommunityAdapter();
        mCommunity_recyclerview.setAdapter(mSelectCommunityAdapter);

        // 附近的地址
        RecyclerView near_recyclerview = findViewById(R.id.near_recyclerview);
        mNearAddressAdapter = new NearAddressAdapter();
        near_recyclerview.setAdapter(mNearAddressAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                ActivityUtils.startActivity(AddCommunityActivity.class);
                break;
            case R.id.ll_position:
                // Stops the client from an earlier tap before replacing the helper, so only the
                // newest client keeps running.
                if (mBdLocationUtils != null) {
                    mBdLocationUtils.mLocationClient.stop();
                }
                mBdLocationUtils = new BDLocationUtils(mActivity);
                mBdLocationUtils.doLocation();
                mBdLocationUtils.mLocationClient.start();
                // The cast needs BDLocationUtils to hold a MyLocationListener; any other listener
                // type throws ClassCastException here.
                MyLocationListener myListener = (MyLocationListener) mBdLocationUtils.myListener;
                myListener.setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        // The coordinates and "ADDRESS" are read from SPUtils when success fires,
                        // not from anything passed to the callback, so the result depends on what
                        // was stored before it.
                        if (mBdLocationUtils != null) {
                            mBdLocationUtils.mLocationClient.stop();
                            SPUtils.getInstance().put("LOCATION", SPUtils.getInstance().getString(Constant.LATITUDE) + "," + SPUtils.getInstance().getString(Constant.LONGITUDE));
                            EventBusUtils.sendObject(new SelectCommunityEvent(SPUtils.getInstance().getString("ADDRESS")));
                            finish();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client and the GeoCoder before the base class tears down the
        // activity.
        if (mBdLocationUtils != null) {
            mBdLocationUtils.mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on each return to the screen, for example after AddCommunityActivity, so the
        // community list is fetched again; a logged-out user sees neither the header nor the list.
        super.onResume();
        // 是否登录
        if (LoginInfoUtil.isLogin()) {
            // 获取我的小区
            loadMyCommunity();
        } else {
            mLl_my_community.setVisibility(View.GONE);
            mCommunity_recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the logged-in uid and fills the "my community" list with the server's answer.
     */
    private void loadMyCommunity() {
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<List<CommunityBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityBean>>> getObservable() {
                        okhttp3.RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyCommunity(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().queryMyCommunity(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<CommunityBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CommunityBean>> baseResult) {
                        List<CommunityBean> customData = baseResult.customData;
                        // Set on each success; when the list is empty both views are hidden
                        // anyway, so the empty view shows only if the list is later cleared while
                        // visible.
                        mSelectCommunityAdapter.setEmptyView(R.layout.layout_empty_view);
                        // A null or empty result hides the header and the list instead of showing
                        // an empty section.
                        if (customData != null && customData.size() > 0) {
                            mLl_my_community.setVisibility(View.VISIBLE);
                            mCommunity_recyclerview.setVisibility(View.VISIBLE);
                            mSelectCommunityAdapter.setList(customData);
                        } else {
                            mLl_my_community.setVisibility(View.GONE);
                            mCommunity_recyclerview.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
