// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (not served by any registry): a plain View with
// no map tiles. It draws a blank map with its markers, and a drag moves the map's centre (reported to the
// BaiduMap's status listener as a gesture).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.sViewContext = context.getApplicationContext();
        mMap = new BaiduMap(this);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * This is empty here, as is onPause, because nothing is rendered, whereas the SDK's MapView
     * resumes and pauses its map drawing with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xEF));
        Projection projection = mMap.getProjection();
        for (Overlay overlay : mMap.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Point point = marker.fixedScreenPosition;
            if (point == null && projection != null && marker.position != null) {
                point = projection.toScreenLocation(marker.position);
            }
            if (point == null) {
                continue;
            }
            if (marker.icon != null && !marker.icon.isRecycled()) {
                canvas.drawBitmap(marker.icon, point.x - marker.icon.getWidth() / 2f, point.y - marker.icon.getHeight(), mPaint);
            } else {
                mPaint.setColor(Color.rgb(0xE8, 0x4A, 0x3C));
                canvas.drawCircle(point.x, point.y, 12f, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One finger only pans: a second pointer falls to the default branch, so the pinch zoom
        // and rotation gestures of the SDK's map have no effect here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mMap.onGestureStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                mMap.onGestureMove(event.getX() - mLastX, event.getY() - mLastY);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMap.onGestureEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
