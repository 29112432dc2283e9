/*
 * Provides two pass-through helpers: one sorts a list in place with ListOrder.DEFAULT, and the
 * other registers a GNSS status callback on a LocationManager.
 */
package android.support.v4.media;

import android.location.GnssStatus;
import android.location.LocationManager;

import java.util.ArrayList;

import sorting.ListOrder;

public final class c_2 {

    public static void sortWithComparator(ArrayList anchorList) {
        anchorList.sort(ListOrder.DEFAULT);
    }

    public static void registerGnssCallback(LocationManager locationManager, GnssStatus.Callback callback) {
        locationManager.registerGnssStatusCallback(callback);
    }
}
