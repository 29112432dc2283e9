/*
 * Configures a Baidu location client for a single high-accuracy fix, with an address, in bd09ll
 * coordinates, reporting to myListener. mLocationClient stays null until doLocation runs, and each
 * call builds a new client that registers the same listener.
 */
package com.raldavik.app.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.raldavik.app.listener.MyLocationListener;

/**
 * 百度定位: doLocation() sets up mLocationClient with myListener (a MyLocationListener); the caller
 * starts and stops the client.
 */
public class BDLocationUtils {

    private final Context mContext;
    public LocationClient mLocationClient;
    public BDAbstractLocationListener myListener = new MyLocationListener();

    public BDLocationUtils(Context context) {
        this.mContext = context;
    }

    public void doLocation() {
        //开发者必须在同意接口调用之后，调用 setAgreePrivacy 接口
        LocationClient.setAgreePrivacy(true);
        try {
            // The client gets the application context rather than the caller's. Its constructor
            // can throw a checked Exception, which is rethrown as IllegalStateException.
            mLocationClient = new LocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 百度坐标系 bd09ll
        option.setCoorType("bd09ll");
        // 只定位一次
        option.setScanSpan(0);
        option.setOpenGps(true);
        // 需要地址描述
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }
}
