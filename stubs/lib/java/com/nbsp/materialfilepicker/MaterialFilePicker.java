// Stand-in for MaterialFilePicker's com.nbsp.materialfilepicker.MaterialFilePicker (nbsp-team/MaterialFilePicker,
// not served): the builder that opens FilePickerActivity for a result.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

public class MaterialFilePicker {

    private Activity mActivity;
    private Integer mRequestCode;
    private boolean mCloseable = true;

    public MaterialFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** Whether the picker shows a menu item that closes it without a result. */
    public MaterialFilePicker withCloseMenu(boolean closeable) {
        mCloseable = closeable;
        return this;
    }

    /**
     * Opens the picker; the chosen file's path comes back in onActivityResult as the extra
     * FilePickerActivity.RESULT_FILE_PATH.
     */
    public void start() {
        if (mActivity == null) {
            throw new RuntimeException("You must pass Activity/Fragment by calling withActivity/withFragment/withSupportFragment method");
        }
        if (mRequestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        Intent intent = new Intent(mActivity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_CLOSEABLE, mCloseable);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
