// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served by any registry): the
// device has no location service here, so the fix comes from a setting: the system properties baidu.latitude,
// baidu.longitude (bd09ll), baidu.address and baidu.city, with a default in Beijing. start() reports one fix on
// the main thread (then every scanSpan ms when scanSpan >= 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String DEFAULT_LATITUDE = "39.915119";
    public static final String DEFAULT_LONGITUDE = "116.403963";
    public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation(mOption);
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) throws Exception {
        if (!sAgreePrivacy) {
            throw new Exception("LocationClient: setAgreePrivacy(true) must be called first");
        }
        // The context is stored but never used, whereas the SDK uses it to run its location
        // service.
        mContext = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void restart() {
        stop();
        start();
    }

    /** The fix the settings give. */
    static BDLocation currentLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("baidu.latitude", DEFAULT_LATITUDE)));
        location.setLongitude(Double.parseDouble(System.getProperty("baidu.longitude", DEFAULT_LONGITUDE)));
        location.setCoorType(option.getCoorType());
        // The type follows the option alone, so with openGps set every fix reads as GPS, while the
        // SDK reports the provider that actually produced the fix.
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress()) {
            String address = System.getProperty("baidu.address", DEFAULT_ADDRESS);
            location.setAddrStr(address);
            location.setProvince(province(address));
            location.setCity(System.getProperty("baidu.city", city(address)));
            // The street stays null here, whereas the SDK fills it in along with the other address
            // parts when an address is requested.
            location.setDistrict(district(address));
        }
        return location;
    }

    // "浙江省杭州市西湖区..." gives 浙江省, 杭州市, 西湖区; a municipality such as "北京市东城区..." gives 北京市 for both
    // province and city.
    private static String province(String address) {
        for (String end : new String[]{"自治区", "省", "市"}) {
            int i = address.indexOf(end);
            if (i > 0) {
                return address.substring(0, i + end.length());
            }
        }
        return null;
    }

    private static String city(String address) {
        String rest = address;
        int p = Math.max(rest.indexOf("省"), rest.indexOf("自治区") < 0 ? -1 : rest.indexOf("自治区") + 2);
        if (p >= 0) {
            rest = rest.substring(p + 1);
        }
        for (String end : new String[]{"市", "自治州", "地区", "盟"}) {
            int i = rest.indexOf(end);
            if (i > 0) {
                return rest.substring(0, i + end.length());
            }
        }
        return null;
    }

    private static String district(String address) {
        String city = city(address);
        int start = city == null ? 0 : address.indexOf(city) + city.length();
        String rest = address.substring(start);
        for (String end : new String[]{"区", "县", "市"}) {
            int i = rest.indexOf(end);
            if (i > 0) {
                return rest.substring(0, i + end.length());
            }
        }
        return null;
    }
}
