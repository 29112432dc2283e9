// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): a picker of
// up to three linked columns (the second column's items depend on the first choice, the third's on
// the first two), each an Android NumberPicker. Confirm hands the chosen positions to
// PickerOptions.optionsSelectListener. An item shows IPickerViewData.getPickerViewText(), else its
// toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Keeps the chosen position of each of the three columns in one array. Each value change,
 * setPicker call and setSelectOptions call updates that array, and then refresh refills the
 * columns from the linked lists and clamps every position into its column. A column with no items
 * is hidden together with its label and reports position 0. Columns here are Android NumberPickers
 * rather than the library's own wheel views.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private final NumberPicker[] mPickers = new NumberPicker[3];
    private final int[] mSelected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        String[] labels = {pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3};
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker picker = addColumn(labels[i]);
            picker.setTag(cyclic[i]);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    mSelected[column] = newVal;
                    if (mPickerOptions.isRestoreItem) {
                        for (int lower = column + 1; lower < 3; lower++) {
                            mSelected[lower] = 0;
                        }
                    }
                    refresh();
                }
            });
            mPickers[i] = picker;
        }
        mSelected[0] = pickerOptions.option1;
        mSelected[1] = pickerOptions.option2;
        mSelected[2] = pickerOptions.option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        refresh();
    }

    /**
     * Fills each column with the items that the choices above it lead to, and clamps the choices.
     */
    private void refresh() {
        List<?> column1 = mOptions1Items;
        List<?> column2 = null;
        List<?> column3 = null;
        fill(0, column1);
        if (mOptions2Items != null && mSelected[0] < mOptions2Items.size()) {
            column2 = mOptions2Items.get(mSelected[0]);
        }
        fill(1, column2);
        if (mOptions3Items != null && mSelected[0] < mOptions3Items.size()) {
            List<List<T>> byFirst = mOptions3Items.get(mSelected[0]);
            if (byFirst != null && mSelected[1] < byFirst.size()) {
                column3 = byFirst.get(mSelected[1]);
            }
        }
        fill(2, column3);
    }

    private void fill(int column, List<?> items) {
        NumberPicker picker = mPickers[column];
        if (items == null || items.isEmpty()) {
            mSelected[column] = 0;
            setColumnVisibility(picker, View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        mSelected[column] = Math.max(0, Math.min(texts.length - 1, mSelected[column]));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(Boolean.TRUE.equals(picker.getTag()));
        picker.setValue(mSelected[column]);
        setColumnVisibility(picker, View.VISIBLE);
    }

    /**
     * Shows or hides a column together with its unit label.
     */
    private void setColumnVisibility(NumberPicker picker, int visibility) {
        picker.setVisibility(visibility);
        int index = contentContainer.indexOfChild(picker);
        if (index >= 0 && index + 1 < contentContainer.getChildCount()
                && !(contentContainer.getChildAt(index + 1) instanceof NumberPicker)) {
            contentContainer.getChildAt(index + 1).setVisibility(visibility);
        }
    }

    @Override
    protected void onSubmit(View v) {
        returnData(v);
    }

    public void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
        }
    }
}
