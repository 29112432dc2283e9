// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): the
// listener a TimePickerView hands the chosen date to.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
