// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): the base of
// the pickers. It shows the picker's columns (Android NumberPickers) in an android.app.AlertDialog
// with the confirm and cancel texts of the PickerOptions; confirm hands the choice to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Lays out the columns as Android NumberPickers in a horizontal row and shows them in an
 * AlertDialog that is built on the first show() and reused after that. Subclasses fill the row
 * with addColumn and handle confirm in onSubmit. This stub always uses a dialog with plain
 * NumberPickers, unlike Android-PickerView, which draws its own wheel views and by default
 * attaches them to the activity's decor view rather than to a dialog.
 */
public class BasePickerView {

    protected Context context;
    protected PickerOptions mPickerOptions;
    /** the row of columns, filled by the subclass */
    protected LinearLayout contentContainer;
    private AlertDialog mDialog;

    public BasePickerView(Context context) {
        this.context = context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setGravity(Gravity.CENTER);
        int padding = dp(8);
        contentContainer.setPadding(padding, padding, padding, padding);
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds one column (and its unit label, when there is one) to the row.
     */
    protected NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        contentContainer.addView(picker, params);
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
            labelView.setTextColor(mPickerOptions.textColorCenter);
            labelView.setPadding(dp(2), 0, dp(6), 0);
            contentContainer.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    /**
     * Called when the confirm button is pressed; v is that button.
     */
    protected void onSubmit(View v) {
    }

    public void show() {
        if (mDialog == null) {
            contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel);
            String confirm = TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? "确定" : mPickerOptions.textContentConfirm;
            String cancel = TextUtils.isEmpty(mPickerOptions.textContentCancel) ? "取消" : mPickerOptions.textContentCancel;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(contentContainer)
                    .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onSubmit(mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    })
                    .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mPickerOptions.cancelListener != null) {
                                mPickerOptions.cancelListener.onClick(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                            }
                        }
                    });
            if (!TextUtils.isEmpty(mPickerOptions.textContentTitle)) {
                builder.setTitle(mPickerOptions.textContentTitle);
            }
            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
