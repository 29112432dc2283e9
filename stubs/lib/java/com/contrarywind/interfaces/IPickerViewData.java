// Stand-in for Android-PickerView's wheelview module (com.contrarywind:wheelview, not served):
// an item of an OptionsPickerView column that gives its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
