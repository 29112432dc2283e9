/*
 * Registers a GNSS navigation message callback on the given LocationManager, passing the callback
 * through unchanged.
 */
package android.support.v4.media;

import android.location.GnssNavigationMessage;
import android.location.LocationManager;

public final class d_2 {

    public static void registerNavigationCallback(LocationManager locationManager, GnssNavigationMessage.Callback callback) {
        locationManager.registerGnssNavigationMessageCallback(callback);
    }
}
