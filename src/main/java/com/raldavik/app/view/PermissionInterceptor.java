/*
 * Calls the optional listener's success() right before delegating to the interface's default
 * launchPermissionRequest, so the caller can show its explanation at that moment.
 */
package com.raldavik.app.view;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.raldavik.app.listener.CallBackListener;

import java.util.List;

/**
 * 权限申请拦截器: 系统弹出权限申请框前回调 listener(调用方在这里显示权限说明弹框),
 * 然后照常申请。权限全部已授予时不会申请, 也就不回调。
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final CallBackListener mListener;

    public PermissionInterceptor(CallBackListener listener) {
        mListener = listener;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        if (mListener != null) {
            mListener.success();
        }
        // The default request runs whether or not a listener was given.
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }
}
