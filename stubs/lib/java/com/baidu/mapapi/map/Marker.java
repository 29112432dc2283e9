// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (not served by any registry): a point overlay
// with an image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    Bitmap icon;
    boolean flat;
    Point fixedScreenPosition;

    public LatLng getPosition() {
        return position;
    }

    public Point getFixedPosition() {
        return fixedScreenPosition;
    }
}
