/*
 * Receives Baidu location fixes and saves them to SPUtils preferences, so other code can read the
 * last known position later. Once the values are written, it notifies an optional CallBackListener
 * set through setCallBackListener.
 */
package com.raldavik.app.listener;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.model.Constant;

/**
 * 定位回调: stores the fix in SPUtils (Constant.LATITUDE, Constant.LONGITUDE and "ADDRESS"), then
 * calls the CallBackListener, if one is set.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    private CallBackListener mCallBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is dropped: no stored value changes and the listener is not called.
        if (location == null) {
            return;
        }
        // The coordinates are stored as decimal strings through String.valueOf, so a latitude of
        // 39.9 is saved as "39.9".
        SPUtils.getInstance().put(Constant.LATITUDE, String.valueOf(location.getLatitude()));
        SPUtils.getInstance().put(Constant.LONGITUDE, String.valueOf(location.getLongitude()));
        // When the fix has no address, the address saved earlier stays in place.
        if (location.getAddrStr() != null) {
            SPUtils.getInstance().put("ADDRESS", location.getAddrStr());
        }
        // With no listener set, the fix is only saved.
        if (mCallBackListener != null) {
            mCallBackListener.success();
        }
    }
}
