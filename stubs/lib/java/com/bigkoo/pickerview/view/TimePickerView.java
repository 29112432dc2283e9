// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): a date/time
// picker. Each field that PickerOptions.type turns on (year, month, day, hours, minutes, seconds) is an
// Android NumberPicker, kept inside [startDate, endDate]; confirm hands the chosen Date to
// PickerOptions.timeSelectListener. Fields that are turned off keep the value of PickerOptions.date
// (now when it is not set).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds the six date fields in one array. The constructor seeds it from PickerOptions.date, and
 * each column change and each setDate call overwrites it. refresh then clamps the fields from year
 * down to second, and a field is bounded by startDate or endDate only while every field above it
 * equals that date's. Columns are Android NumberPickers rather than the library's wheel views, and
 * this stub has no lunar calendar mode, which the library offers.
 */
public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** year, month (0-based), day, hour, minute, second */
    private final int[] mValues = new int[6];
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Calendar mStart;
    private Calendar mEnd;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        mStart = mPickerOptions.startDate;
        mEnd = mPickerOptions.endDate;
        if (mStart == null) {
            mStart = Calendar.getInstance();
            mStart.clear();
            mStart.set(mPickerOptions.startYear > 0 ? mPickerOptions.startYear : DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (mEnd == null) {
            mEnd = Calendar.getInstance();
            mEnd.clear();
            mEnd.set(mPickerOptions.endYear > 0 ? mPickerOptions.endYear : DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = date.get(FIELDS[i]);
        }
        String[] labels = {mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds};
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                final int index = i;
                NumberPicker picker = addColumn(labels[i]);
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        mValues[index] = index == 1 ? newVal - 1 : newVal;
                        refresh();
                    }
                });
                mPickers[i] = picker;
            }
        }
        refresh();
    }

    /**
     * Recomputes each field's range from the fields above it and the start/end dates, clamps the
     * chosen values into it, and shows the result on the columns.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = mStart.get(Calendar.YEAR);
                    max = mEnd.get(Calendar.YEAR);
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(mValues[0], mValues[1], 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, mStart.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, mEnd.get(FIELDS[i]));
            }
            if (max < min) {
                max = min;
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStart.get(FIELDS[i]);
            atEnd = atEnd && mValues[i] == mEnd.get(FIELDS[i]);
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                int shown = i == 1 ? 1 : 0;
                if (min + shown > picker.getMaxValue()) {
                    picker.setMaxValue(max + shown);
                    picker.setMinValue(min + shown);
                } else {
                    picker.setMinValue(min + shown);
                    picker.setMaxValue(max + shown);
                }
                picker.setWrapSelectorWheel(mPickerOptions.cyclic);
                picker.setValue(mValues[i] + shown);
            }
        }
    }

    /**
     * Shows date on the columns (kept inside the range).
     */
    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        returnData(v);
    }

    public void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), v);
        }
    }
}
