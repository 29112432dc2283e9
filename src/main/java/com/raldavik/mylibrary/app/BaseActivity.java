/*
 * Base for the app's screens: onCreate sets the layout from getContentView, keeps the instance in
 * mActivity, then calls initView, initListener and initData in that order, so views are found
 * before listeners are wired and data is loaded. It also offers a helper that requests one
 * permission. requestPermissions either reports success at once or stores the listener in a static
 * field. onRequestPermissionsResult then hands that listener back once and clears it.
 */
package com.raldavik.mylibrary.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 所有页面的基类: 设置布局, 然后依次 initView, initListener, initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** requestPermissions 申请的权限 */
    public static String permissionName;

    /**
     * Pending listener, static so the static helper can set it and the instance callback can read
     * it. Only one request is tracked at a time: a second request made before the answer replaces
     * the first listener.
     */
    private static SuccessListener sPermissionListener;

    private static final int PERMISSION_REQUEST_CODE = 1001;

    public BaseActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        mActivity = this;
        initView();
        initListener();
        initData();
    }

    public abstract int getContentView();

    public abstract void initView();

    public void initListener() {
    }

    public abstract void initData();

    /**
     * 申请 permissionName, 已授权或用户同意后回调 listener.success()
     */
    public static void requestPermissions(Activity activity, SuccessListener listener) {
        // When the permission is already granted, success runs synchronously and nothing is
        // stored.
        if (ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED) {
            listener.success();
            return;
        }
        sPermissionListener = listener;
        // permissionName is read at call time, so it must be set before calling.
        ActivityCompat.requestPermissions(activity, new String[]{permissionName}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is cleared before it runs, so a repeated result cannot fire it twice. A
        // denial or an empty result array drops it with no callback. Only an activity extending
        // this class reaches this method, so a listener passed with another activity is never
        // called.
        if (requestCode == PERMISSION_REQUEST_CODE && sPermissionListener != null) {
            SuccessListener listener = sPermissionListener;
            sPermissionListener = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.success();
            }
        }
    }

    public interface SuccessListener {
        void success();
    }
}
