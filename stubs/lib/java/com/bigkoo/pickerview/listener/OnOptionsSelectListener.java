// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): the
// listener an OptionsPickerView hands the chosen positions of its (up to three) columns to.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
