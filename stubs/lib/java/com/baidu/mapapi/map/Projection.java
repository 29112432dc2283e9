// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection (not served by any registry): converts
// between coordinates and screen pixels of the map view with a Web Mercator projection (256-pixel tiles at
// zoom 0, the map's centre at the middle of the view).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final LatLng center;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256d * Math.pow(2d, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878d, Math.min(85.05112878d, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    /** The point that a map engine keeping its centre in Mercator metres, to the centimetre, holds for latLng. */
    static LatLng onPlane(LatLng latLng) {
        double equator = 40075016.686d;
        double x = Math.round(mercatorX(latLng.longitude) * equator * 100d) / 100d / equator;
        double y = Math.round(mercatorY(latLng.latitude) * equator * 100d) / 100d / equator;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * y)))), x * 360d - 180d);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize();
        double x = (mercatorX(latLng.longitude) - mercatorX(center.longitude)) * world + width / 2d;
        double y = (mercatorY(latLng.latitude) - mercatorY(center.latitude)) * world + height / 2d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize();
        double mx = mercatorX(center.longitude) + (point.x - width / 2d) / world;
        double my = mercatorY(center.latitude) + (point.y - height / 2d) / world;
        double longitude = mx * 360d - 180d;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * my))));
        return new LatLng(latitude, longitude);
    }
}
