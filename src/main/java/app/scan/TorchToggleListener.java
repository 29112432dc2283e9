/*
 * Click listener that flips the torch: it reads the current torch state, treating a value of 1 as
 * on, and asks for the opposite. The torch command goes out only when the camera reports a flash
 * unit, but the toggle view is marked selected or not from the requested state either way. With no
 * camera, the state reads as off, so the view is marked selected.
 */
package app.scan;

import android.view.View;

import camera.CameraHandle;

import com.king.zxing.CaptureActivity;

/**
 * 手动切换闪光灯
 */
public final class TorchToggleListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public TorchToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.king.zxing.b_2 capture = activity.c;
        if (capture != null) {
            CameraHandle camera = capture.f;
            // A null camera short-circuits to off, so the request becomes on.
            boolean isOn = camera != null && ((Integer) camera.getInfo().getTorchState().getValue()).intValue() == 1;
            boolean enable = !isOn;
            CameraHandle current = activity.c.f;
            if (current != null && current.getInfo().hasFlashUnit()) {
                activity.c.f.getControl().enableTorch(enable);
            }
            View torchView = activity.b;
            if (torchView != null) {
                // Selection follows the requested state, not the confirmed torch state.
                torchView.setSelected(enable);
            }
        }
    }
}
