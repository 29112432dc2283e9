// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (not served by any registry): an item drawn on
// the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap mMap;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
