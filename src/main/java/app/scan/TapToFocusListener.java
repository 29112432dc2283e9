/*
 * Touch listener for the camera preview that turns a short single-finger tap into a
 * focus-and-metering request at the touched point. The down event stores a flag, the coordinates
 * and the time on the capture object, each move recomputes the flag from the distance to the
 * stored point, and the up event checks the flag and elapsed time before mapping the point through
 * the metering factory's matrix. Every event, tap or not, is then passed to the scale gesture
 * detector, and its result is returned.
 */
package app.scan;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import camera.FocusAction;
import camera.MeteringPoint;
import camera.MeteringPointFactory;

import debug.DebugLog;

import geometry.PointMath;

import preview.CameraMeteringFactory;

public final class TapToFocusListener implements View.OnTouchListener {

    public final com.king.zxing.b_2 capture;
    public final ScaleGestureDetector scaleDetector;

    public TapToFocusListener(com.king.zxing.b_2 capture, ScaleGestureDetector scaleDetector) {
        this.capture = capture;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 单指按下后移动距离小于 20 且在 150 毫秒内抬起时，对焦到触点
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                capture.r = true;
                capture.s = event.getX();
                capture.t = event.getY();
                capture.q = System.currentTimeMillis();
            } else if (action == MotionEvent.ACTION_UP) {
                // Both checks must pass: the flag left by the last move event and lifting before
                // 150 ms have passed since the down event.
                if (capture.r && capture.q + 150L > System.currentTimeMillis()) {
                    float x = event.getX();
                    float y = event.getY();
                    if (capture.f != null) {
                        MeteringPointFactory pointFactory = capture.d.getMeteringPointFactory();
                        CameraMeteringFactory meteringFactory = (CameraMeteringFactory) pointFactory;
                        float[] point = {x, y};
                        PointF mapped;
                        // The factory is locked while its matrix is read and applied; mapPoints
                        // overwrites the array in place, so point holds the mapped coordinates
                        // afterwards.
                        synchronized (meteringFactory) {
                            Matrix matrix = meteringFactory.matrix;
                            if (matrix == null) {
                                // With no matrix set, the fixed fallback point is used instead of
                                // the touch position.
                                mapped = CameraMeteringFactory.UNMAPPED_POINT;
                            } else {
                                matrix.mapPoints(point);
                                mapped = new PointF(point[0], point[1]);
                            }
                        }
                        MeteringPoint meteringPoint = new MeteringPoint(mapped.x, mapped.y, pointFactory.aspectRatio);
                        FocusAction.Builder builder = new FocusAction.Builder(meteringPoint);
                        FocusAction focusAction = new FocusAction(builder);
                        // Focus starts only when the camera reports support for this action;
                        // otherwise the tap is silently ignored.
                        if (capture.f.getInfo().isFocusMeteringSupported(focusAction)) {
                            capture.f.getControl().startFocusAndMetering(focusAction);
                            DebugLog.log("startFocusAndMetering:" + x + "," + y);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The test is strict, so a distance of exactly 20 clears the flag; it is
                // recomputed on each move, so moving back near the start point sets it again.
                capture.r = PointMath.distance(capture.s, capture.t, event.getX(), event.getY()) < 20.0F;
            }
        }
        // The scale detector sees every event, including single-finger taps, and its return value
        // decides whether the event counts as handled.
        return scaleDetector.onTouchEvent(event);
    }
}
