/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller. initView starts a
 * one-shot device fix, and its listener centers the map through initLocationData. That method
 * animates the map and installs load and status-change listeners, which call reverseRequest.
 * reverseRequest draws a marker at mCenter and reverse-geocodes it, refilling the nearby list;
 * tapping a nearby row returns its address and coordinates with RESULT_OK. Typing requests
 * city-limited suggestions, and picking one, a city from SwitchCityActivity or the
 * current-location row re-centers the map. These callbacks share mCenter and the two status flags.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MapSearchAdapter;
import com.raldavik.app.adapter.SearchPoiAdapter;
import com.raldavik.app.model.PoiAddressBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择界面
 */
public class LocationActivity  extends BaseActivity implements View.OnClickListener  {
    private TextView mTv_city;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true; // 是否首次定位
    private EditText mEt_search;
    private RecyclerView mRcv_nearby,mRcv_search;
    private SearchPoiAdapter mPoiAdapter;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    /**
     * Point that the marker and every reverse geocode use. It is replaced by initLocationData and
     * by the status-change callbacks.
     */
    private LatLng mCenter;
    private GeoCoder mGeoCoder;
    private String mFirstSelectCity; //第一次定位后的选择的城市
    private String mSelectCity; //当前选择的城市
    /**
     * Backing list handed to mSugAdapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<SuggestionResult.SuggestionInfo> mSuggestionInfos = new ArrayList<>();
    /**
     * Backing list for mPoiAdapter, refilled in place by each reverse-geocode result.
     */
    private List<PoiAddressBean> poiBeans = new ArrayList<>();
    private MapSearchAdapter mSugAdapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Last device fix. The current-location row does nothing while this is still null.
     */
    private LatLng mLatLng;
    /**
     * Radius passed to every reverse-geocode request.
     */
    private int  sDefaultRGCRadius = 500;
    /**
     * When true, the next status callback adopts the new target without reverse geocoding and then
     * resets the flag to false.
     */
    private boolean mStatusChangeByItemClick = false;
    /**
     * Set just before a programmatic move so that the change-start callback schedules a delayed
     * reverse geocode for the new center.
     */
    private boolean onMapStatusChange = false;

    @Override
    public int getContentView() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_current).setOnClickListener(this);
       mRcv_nearby = findViewById(R.id.rcv_nearby);
       mRcv_search = findViewById(R.id.rcv_search);
       mTv_city = findViewById(R.id.tv_city);
       mTv_city.setOnClickListener(this);
        mEt_search = findViewById(R.id.et_search);
        // 地图初始化；
        mMapView = findViewById(R.id.mapView);

        // All overlays, animations and listeners later go through this map. A location callback
        // calls initLocationData, which uses it, so it must be set before the client starts.
        mBaiduMap = mMapView.getMap();

        //开发者必须在同意接口调用之后，调用 setAgreePrivacy 接口
        LocationClient.setAgreePrivacy(true);

        // Any exception here skips the rest of this block. Suggestion search and both adapters are
        // created after it, because the text watcher and the result callbacks assume these exist.
        try {
            //声明LocationClient类
            mLocationClient = new LocationClient(this);
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            //打开gps
            option.setOpenGps(true);
            // 百度坐标系是 bd09
            option.setCoorType("bd09ll");
            //其中LocationClientOption.LocationMode. 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Address data is requested so that getCity in the location listener can return a city
            // name.
            option.setIsNeedAddress(true);
            //可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(true);
            //获取周边POI信息
            mLocationClient.setLocOption(option);
            //注册监听函数
            myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //启动定位
            mLocationClient.start();
        }catch (Exception e){

        }

        initSuggestions();
        // The nearby adapter must exist before any reverse-geocode response arrives, because that
        // response calls notifyDataSetChanged on it.
        initAdapter();
        initSearchAdapter();

        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text only hides the list and leaves mSuggestionInfos untouched, so
                // the old entries show again until a new response replaces them.
                if (TextUtils.isEmpty(s)) {
                    mRcv_search.setVisibility(View.GONE);
                } else {
                    mRcv_search.setVisibility(View.VISIBLE);
                    SuggestionSearchOption option = new SuggestionSearchOption();
                    // Limits suggestions to the selected city, which is the trimmed name, for
                    // example 北京 rather than 北京市.
                    option.mCityLimit = Boolean.TRUE;
                    option.keyword(s.toString());
                    option.city(mSelectCity);
                    // Results arrive asynchronously in the listener set up by initSuggestions.
                    mSuggestionSearch.requestSuggestion(option);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_city:
                Intent intent = new Intent(mActivity, SwitchCityActivity.class);
                intent.putExtra("mSelectCity",mSelectCity);
                // Request code 666 is the one that onActivityResult checks for.
                startActivityForResult(intent, 666);
                break;

            case R.id.rl_current:
                // mLatLng is only set by a device fix, so a tap before the first fix is ignored.
                if (mLatLng != null) {
                    // Restores the city from the device fix, trimmed the same way the location
                    // listener trims it.
                    mSelectCity = mFirstSelectCity;
                    if (mSelectCity != null && mSelectCity.endsWith("市")) {
                        mSelectCity = mSelectCity.substring(0,mSelectCity.length()-1);
                    }
                    mTv_city.setText(mSelectCity);
                    // Set before the move so that the change-start callback reverse-geocodes the
                    // restored position.
                    onMapStatusChange = true;
                    initLocationData(mLatLng.latitude,mLatLng.longitude,false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful replies from the city picker are handled here.
        if (requestCode == 666 && resultCode == RESULT_OK){
            if (data != null){
                String name = data.getStringExtra("name");//获取名称
                String longitude = data.getStringExtra("longitude");//获取经度
                String latitude = data.getStringExtra("latitude");//获取纬度
                onMapStatusChange = true;
                // The picker must return both coordinates as decimal strings, because
                // Double.parseDouble throws on null or non-numeric text.
                initLocationData(Double.parseDouble(latitude),Double.parseDouble(longitude),false);
                mTv_city.setText(name);
                mSelectCity = name;
                SuggestionSearchOption option = new SuggestionSearchOption();
                option.mCityLimit = Boolean.TRUE;
                option.city(mSelectCity);
            }
        }

    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Kept so that the current-location row can jump back to this fix later.
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // No status flag is set here. For this first move, the reverse geocode comes from the
            // map-loaded callback or from the finish callback.
            initLocationData(location.getLatitude(),location.getLongitude(),false);
            // mFirstSelectCity keeps the name as returned, with any 市 suffix. Only mSelectCity is
            // trimmed, e.g. 北京市 becomes 北京. The label is always updated with mSelectCity.
            mFirstSelectCity = location.getCity();
            mSelectCity = location.getCity();
            LogUtils.d("测试定位次数=="+mSelectCity);
            //当前显示市，需要去掉“市”字
            if (mSelectCity != null && mSelectCity.endsWith("市")) {
                mSelectCity = mSelectCity.substring(0,mSelectCity.length()-1);
            }
            mTv_city.setText(mSelectCity);

            // 不需要实时定位，停止定位服务
            mLocationClient.stop();
        }
    }


    /**修改地图状态，地图中心位置到坐标
     */
    private void initLocationData(Double latitude,Double longitude,Boolean isAdapter) {

        // mCenter is updated to the destination before the animation starts. If the animation then
        // lands exactly on this point, the finish callback sees no difference and skips the
        // request, which is why programmatic moves rely on the onMapStatusChange flag.
        mCenter = new LatLng(latitude, longitude);

        //描述地图状态将要发生的变化，通过当前经纬度来使地图显示到该位置
        MapStatus.Builder builder = new MapStatus.Builder();
        //画面中心点变化地图状态 * 如果需要综合改变： zoom + target + rotate + overlook 等，则使用 {@link MapStatusUpdateFactory#newMapStatus }
        builder.target(mCenter).zoom(19f);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // The callback reverse-geocodes whatever mCenter holds when it runs, not necessarily the
        // point passed to this call.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                reverseRequest(mCenter);
            }
        });

        // This listener is registered again on every call to initLocationData.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            /**
             * 地图状态改变开始
             *
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Runs only after a city, a suggestion or the current-location row is picked, which
                // sets this flag before moving the map. The flag is cleared only inside the delayed task, so
                // every start callback in that 500 ms window posts its own task.
                if (onMapStatusChange){
                    // In the else branch, target holds the status from when the change began. The
                    // request therefore uses mCenter, which initLocationData has already set to
                    // the destination.
                    mTv_city.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onMapStatusChange = false;
                            LatLng target = mapStatus.target;
                            if (mStatusChangeByItemClick) {
                                if (mCenter.latitude != target.latitude || mCenter.longitude != target.longitude) {
                                    mCenter = target;
                                }
                                mStatusChangeByItemClick = false;
                            } else {
                                if (mCenter == null) {
                                    mCenter = target;
                                }
                                //反地理编码
                                reverseRequest(mCenter);
                            }
                        }
                    }, 500);
                }

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            /**
             * 地图状态变化结束
             * @param mapStatus 当前地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // User drags end here. For example, dragging the map away from the fix gives a new
                // target, which becomes mCenter and refreshes the nearby list. Targets are
                // compared by exact double equality.
                LatLng target = mapStatus.target;
                if (mStatusChangeByItemClick) {
                    if (mCenter.latitude != target.latitude || mCenter.longitude != target.longitude) {
                        mCenter = target;
                    }
                    mStatusChangeByItemClick = false;
                } else {
                    if (mCenter != null) {
                        if (mCenter.latitude != target.latitude || mCenter.longitude != target.longitude) {
                            mCenter = target;

                            reverseRequest(mCenter);
                        }
                    }else {
                        mCenter = target;

                        reverseRequest(mCenter);
                    }

                }
            }

        });

    }
    private void initSuggestions() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A response without a suggestion list keeps the previous entries on screen.
                if (res.getAllSuggestions() == null) {
                    return;
                }
                mSuggestionInfos.clear();
                List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
                if (allSuggestions != null) {
                    for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                        // Entries without a point are dropped, because the item click reads pt to
                        // move the map.
                        if (info.pt != null) {
                            mSuggestionInfos.add(info);
                        }
                    }
                }
                mSugAdapter.notifyDataSetChanged();
            }
        });
    }
    private void initSearchAdapter(){
        mSugAdapter = new MapSearchAdapter(mSuggestionInfos);
        mRcv_search.setLayoutManager(new LinearLayoutManager(this));
        mRcv_search.setAdapter(mSugAdapter);
        mSugAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mSuggestionInfos directly, since it is the same list the
                // adapter displays.
                SuggestionResult.SuggestionInfo suggestionInfo = mSuggestionInfos.get(position);
                onMapStatusChange = true;
                initLocationData(suggestionInfo.pt.latitude,suggestionInfo.pt.longitude,true);

                mEt_search.setHint("请输入查询内容");
                if (KeyboardUtils.isSoftInputVisible(mActivity)){
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // The list is hidden after a pick, and the search text is left as it is.
                mRcv_search.setVisibility(View.GONE);
            }
        });

    }
    private void initAdapter() {
        mPoiAdapter = new SearchPoiAdapter(poiBeans);

        mRcv_nearby.setLayoutManager(new LinearLayoutManager(this));
        mRcv_nearby.setAdapter(mPoiAdapter);
        mPoiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // poiBeans holds PoiAddressBean items, which this assignment shows are PoiInfo
                // instances.
                PoiInfo isNullPoi = poiBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("address",isNullPoi.getAddress());
                // Coordinates are returned to the caller as strings built with String.valueOf.
                intent.putExtra("longitude", String.valueOf(isNullPoi.getLocation().longitude));
                intent.putExtra("latitude",String.valueOf(isNullPoi.getLocation().latitude));
                LogUtils.d("XXXXXXXXXXXXXXXXX>>>"+String.valueOf(isNullPoi.getLocation().longitude)+"  "+String.valueOf(isNullPoi.getLocation().latitude));
                PoiInfo item = mPoiAdapter.getData().get(position);
                LogUtils.d("YYYYYYYYYYYYYYYYY>>>"+String.valueOf(item.getLocation().longitude)+"  "+String.valueOf(item.getLocation().latitude));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }
    private void reverseRequest(LatLng latLng) {
        if (latLng == null){
            return;
        }
        LogUtils.d("ZZZZZZZZZZZZZZZZZ>>>"+latLng.longitude+"  "+latLng.latitude);
        // The marker is placed at mCenter, not at latLng. Every caller passes mCenter, so the two
        // agree.
        setMarker();
        //初始化反地理编码模块
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        option.newVersion(1);
        option.radius(sDefaultRGCRadius);

        // A single GeoCoder is created lazily and reused, and its result listener is replaced on
        // each request.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                PoiInfo info = new PoiInfo();
                info.setAddress(result.getAddress());
                info.setLocation(result.getLocation());
                List<PoiInfo> poiList = result.getPoiList();
                // The list is cleared only when a response arrives. A response without a POI list
                // leaves the nearby list empty.
                poiBeans.clear();
                if (poiList != null) {
                    for (PoiInfo poi : poiList) {
                        //搜索周边信息
                        PoiAddressBean poiBean = new PoiAddressBean();
                        poiBean.setAddress(poi.address);
                        poiBean.setName(poi.name);
                        poiBean.setLocation(poi.location);
                        poiBeans.add(poiBean);
                    }
                }
                mPoiAdapter.notifyDataSetChanged();
            }
        });
        mGeoCoder.reverseGeoCode(option);
    }

    /**重新设置Marker
     */
    private void setMarker(){
        // If the projection is not yet available, no marker is drawn and the request still goes
        // out.
        Projection projection = mBaiduMap.getProjection();
        if (projection != null) {
            // The marker is pinned to the screen position of mCenter, so it stays put while the
            // map is dragged under it.
            Point point = projection.toScreenLocation(mCenter);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_address1);

            MarkerOptions overlayOptions = new MarkerOptions().position(mCenter).icon(icon)
                   .flat(false)              //是否是扁平状态
                    .fixedScreenPosition(point);    //固定屏幕的位置
            // Removing all overlays first leaves exactly one marker on the map.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(overlayOptions);
            // The descriptor is recycled only after addOverlay has used it.
            icon.recycle();
        }
    }
    @Override
    public void onDestroy() {
        // Location updates are stopped before the map is torn down. Setting mMapView to null
        // afterwards makes any late location callback return early.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myLocationListener);
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        mSuggestionSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView lifecycle calls are forwarded from the activity, as the map SDK expects.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
