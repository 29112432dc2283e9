/*
 * Lets the user pick a shop's opening and closing times from half-hour slots and saves them.
 * invoke starts it for a result with request code 666, carrying the current times. initView shows
 * those times and seeds mStartTime and mEndTime. Each picker choice updates both the tapped label
 * and the matching field. Save sends one WorkTimeBean built from the two fields; on success it
 * returns them as extras and finishes. initData fills the slot list that every picker reads.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.WorkTimeBean;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class BusinessTimeSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_start,mTv_end;
    /**
     * Filled by initData with 48 entries from "00:00" to "23:30". Index i stands for i × 30
     * minutes, so index 16 is 16 × 30 = 480 minutes, which is "08:00".
     */
    private final List<String> stringList = new ArrayList<>();
    /**
     * These start as the values received at launch. If the user never picks a time, the save sends
     * those values unchanged.
     */
    private String mStartTime, mEndTime;

    public static void invoke(final BaseActivity activity, final String startTime, final String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        // Request code 666 is the one BusinessHoursActivity.onActivityResult checks before it
        // reads the returned times.
        ActivityUtils.startActivityForResult(bundle, activity, BusinessTimeSetActivity.class, 666);
    }

    @Override
    public void initData() {
        // The order of insertion sets the index-to-time mapping the picker relies on, because a
        // selection is read back with stringList.get(options1).
        stringList.add("00:00");stringList.add("00:30");
        stringList.add("01:00");stringList.add("01:30");
        stringList.add("02:00");stringList.add("02:30");
        stringList.add("03:00");stringList.add("03:30");
        stringList.add("04:00");stringList.add("04:30");
        stringList.add("05:00");stringList.add("05:30");
        stringList.add("06:00");stringList.add("06:30");
        stringList.add("07:00");stringList.add("07:30");
        stringList.add("08:00");stringList.add("08:30");
        stringList.add("09:00");stringList.add("09:30");
        stringList.add("10:00");stringList.add("10:30");
        stringList.add("11:00");stringList.add("11:30");
        stringList.add("12:00");stringList.add("12:30");
        stringList.add("13:00");stringList.add("13:30");
        stringList.add("14:00");stringList.add("14:30");
        stringList.add("15:00");stringList.add("15:30");
        stringList.add("16:00");stringList.add("16:30");
        stringList.add("17:00");stringList.add("17:30");
        stringList.add("18:00");stringList.add("18:30");
        stringList.add("19:00");stringList.add("19:30");
        stringList.add("20:00");stringList.add("20:30");
        stringList.add("21:00");stringList.add("21:30");
        stringList.add("22:00");stringList.add("22:30");
        stringList.add("23:00");stringList.add("23:30");
    }

    @Override
    public void initView() {
        final String startTime = getIntent().getStringExtra("startTime");
        final String endTime = getIntent().getStringExtra("endTime");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        mTv_start = findViewById(R.id.tv_start);
        mTv_start.setOnClickListener(this);
        mTv_end = findViewById(R.id.tv_end);
        mTv_end.setOnClickListener(this);
        mTv_start.setText(startTime);
        mTv_end.setText(endTime);
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_business_time_set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                timePicker(mTv_start);
                break;
            case R.id.tv_end:
                timePicker(mTv_end);
                break;
            case R.id.tv_save:
                updateShopInfo();
                break;
        }
    }

    private void timePicker(final TextView textView) {
        final OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(stringList.get(options1));
                // Which field to update is decided by the tapped view's id; any view other than
                // tv_start updates the end time.
                if (textView.getId() == R.id.tv_start) {
                    mStartTime = stringList.get(options1);
                }else {
                    mEndTime = stringList.get(options1);
                }
            }
        };
        // 1: 条件选择器类型
        final PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.optionsSelectListener = onOptionsSelectListener;
        pickerOptions.textContentTitle = "时间选择";
        pickerOptions.textSizeContent = 18;
        pickerOptions.dividerColor = Color.LTGRAY;
        pickerOptions.bgColorWheel = -1;
        pickerOptions.bgColorTitle = -1;
        pickerOptions.textColorTitle = Color.BLACK;
        pickerOptions.textColorCancel = getResources().getColor(R.color.color_6);
        pickerOptions.textColorConfirm = getResources().getColor(R.color.black);
        // The wheel opens on index 16, which is "08:00" in stringList, whatever time the label
        // currently shows.
        pickerOptions.option1 = 16;
        pickerOptions.textColorCenter = Color.BLACK;
        pickerOptions.isRestoreItem = true;
        pickerOptions.isCenterLabel = false;

        // A new picker is built on each tap, so the options above are applied afresh each time.
        final OptionsPickerView<String> mPopupWindow = new OptionsPickerView<>(pickerOptions);
        // Only a first-level list is supplied, so a single wheel is shown and only options1
        // carries a selection.
        mPopupWindow.setPicker(stringList, null);
        mPopupWindow.show();

    }

    /**
     * The saved working time is a one-element list holding the current start and end fields.
     */
    private void updateShopInfo() {
        final List<WorkTimeBean> workTimeBeans = new ArrayList<>();
        final WorkTimeBean workTimeBean = new WorkTimeBean();
        workTimeBean.setStartTime(mStartTime);
        workTimeBean.setEndTime(mEndTime);
        workTimeBeans.add(workTimeBean);
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                // Of the arguments, only the work-time list and the logged-in shop id are
                // non-null.
                final okhttp3.RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSimpleInfo(null, null, null, null, null, null, workTimeBeans, LoginInfoUtil.getShopId(), null));
                return ApiUtils.getApiService().updateShopSimpleInfo(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {

            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                Intent intent = new Intent();
                intent.putExtra("startTime", mStartTime);
                intent.putExtra("endTime", mEndTime);
                // RESULT_OK with both times lets the opening screen update its label and its
                // stored times without reloading.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
