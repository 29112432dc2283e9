// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (getActivity/XXPermissions):
// the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: the granted ones; allGranted: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: the denied ones; doNotAskAgain: at least one of them is denied for good. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
