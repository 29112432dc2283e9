/*
 * Positioned popup that only shows a permission title and explanation passed in at construction;
 * it wires no clicks or callbacks of its own.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.widget.TextView;

import com.raldavik.app.R;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionHintPopup extends PositionPopupView {

    private String mPermissionTitle;
    private String mPermissionContent;


    public PermissionHintPopup(Context context, String permissionTitle, String permissionContent) {
        super(context);
        this.mPermissionTitle = permissionTitle;
        this.mPermissionContent = permissionContent;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_permission_hint;
    }

    /**
     * The texts are set once when the view is created, from the values given to the constructor.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title)).setText(mPermissionTitle);
        ((TextView) findViewById(R.id.content)).setText(mPermissionContent);
    }
}
