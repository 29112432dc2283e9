// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served by any registry): the state of a
// MapView (centre, zoom, overlays) with its callbacks, delivered on the main thread as the SDK does. There are
// no tiles to load: the map reports itself loaded once, on the main thread, after the first load callback is set.
// As a phone's map engine, it holds its centre as a point of its projected plane (to the centimetre), so a move
// ends next to the point asked for, seldom on the very same coordinates.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus.Builder().target(new LatLng(39.915, 116.404)).zoom(12f).build();
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoadReported;
    private OnMapStatusChangeListener mStatusChangeListener;
    private boolean mMyLocationEnabled;

    BaiduMap(MapView view) {
        mView = view;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (!mLoadReported) {
            mLoadReported = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadedCallback != null) {
                        mLoadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = onPlane(update.applyTo(mStatus));
        mView.invalidate();
    }

    public void animateMapStatus(final MapStatusUpdate update) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MapStatus start = mStatus;
                OnMapStatusChangeListener listener = mStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(start);
                    listener.onMapStatusChangeStart(start, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                }
                mStatus = onPlane(update.applyTo(start));
                mView.invalidate();
                if (listener != null) {
                    listener.onMapStatusChange(mStatus);
                    listener.onMapStatusChangeFinish(mStatus);
                }
            }
        });
    }

    private static MapStatus onPlane(MapStatus status) {
        return status.target == null ? status : new MapStatus.Builder(status).target(Projection.onPlane(status.target)).build();
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        animateMapStatus(update);
    }

    /** Null until the map view has been laid out, as with the SDK before the map is drawn. */
    public Projection getProjection() {
        if (mView.getWidth() <= 0 || mView.getHeight() <= 0 || mStatus.target == null) {
            return null;
        }
        return new Projection(mStatus.target, mStatus.zoom, mView.getWidth(), mView.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.mMap = null;
        mView.invalidate();
    }

    List<Overlay> getOverlays() {
        return mOverlays;
    }

    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        mView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    // A drag on the map view: start, move the centre by screen pixels, finish (reason REASON_GESTURE).
    void onGestureStart() {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeStart(mStatus);
            mStatusChangeListener.onMapStatusChangeStart(mStatus, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    void onGestureMove(float dx, float dy) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        android.graphics.Point centre = new android.graphics.Point(
                Math.round(mView.getWidth() / 2f - dx), Math.round(mView.getHeight() / 2f - dy));
        mStatus = new MapStatus.Builder(mStatus).target(projection.fromScreenLocation(centre)).build();
        mView.invalidate();
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChange(mStatus);
        }
    }

    void onGestureEnd() {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }
}
