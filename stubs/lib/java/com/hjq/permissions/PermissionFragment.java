// Stand-in for XXPermissions' internal com.hjq.permissions.PermissionFragment (getActivity/XXPermissions):
// a headless fragment that asks Android for the permissions and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adds itself as a headless fragment to the FragmentActivity and asks Android for the permissions
 * in onResume. It then splits the answer into granted and denied lists and detaches before the
 * interceptor hears the result. Every permission, special ones included, goes through
 * requestPermissions in this stub, while XXPermissions sends special permissions such as
 * SYSTEM_ALERT_WINDOW to their system settings pages instead.
 */
public final class PermissionFragment extends Fragment {
    private static final String REQUEST_CODE = "request_code";
    private static final String REQUEST_PERMISSIONS = "request_permissions";

    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    /** Asks for allPermissions on behalf of activity, which must be a FragmentActivity. */
    public static void launch(Activity activity, List<String> allPermissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("The permission request needs a FragmentActivity");
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_CODE, new Random().nextInt(0xff) + 1);
        bundle.putStringArrayList(REQUEST_PERMISSIONS, new ArrayList<>(allPermissions));
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested) return;
        mRequested = true;
        if (mInterceptor == null) {
            detach();
            return;
        }
        ArrayList<String> permissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), getArguments().getInt(REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Bundle arguments = getArguments();
        Activity activity = getActivity();
        if (arguments == null || activity == null || requestCode != arguments.getInt(REQUEST_CODE)
                || mInterceptor == null) {
            return;
        }
        List<String> allPermissions = arguments.getStringArrayList(REQUEST_PERMISSIONS);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : allPermissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        IPermissionInterceptor interceptor = mInterceptor;
        OnPermissionCallback callback = mCallback;
        detach();
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                }
            }
            interceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
    }

    private void detach() {
        mInterceptor = null;
        mCallback = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
