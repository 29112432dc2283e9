/*
 * Lets the shop pick one date as a rest day and save it. Tapping the date label, or saving before
 * any date is chosen, opens a date-only picker. Its choice fills both the label and restTime.
 * Saving sends that date as a one-element list together with the shop id. On a non-empty reply,
 * the returned list goes back to the caller as the "vacation" extra with RESULT_OK, and the screen
 * closes.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.util.DateTimeUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.TimeUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RestSetActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_time;
    /**
     * Date string in the form made by TimeUtils.getSeparateTime, while the label shows the
     * getLineTime form of the same date. It is set only from the picker's confirm callback.
     */
    private String restTime;

    @Override
    public int getContentView() {
        return R.layout.activity_rest_set;
    }

    @Override
    public void initView() {
        mTv_time = findViewById(R.id.tv_time);
        mTv_time.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Sends the single picked date as the shop's rest day. restTime stays null until a date has
     * been chosen, so saving first opens the date picker instead.
     */
    private void saveRestTime() {
        if (restTime == null) {
            selectTime();
            return;
        }
        // Declared final so the anonymous provider below can capture it. It holds exactly the one
        // chosen date.
        final ArrayList<String> stringList = new ArrayList<>();
        stringList.add(restTime);
        RequestUtil.request(
                mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<List<ShopInfoBean.BreakTimeListDTO>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<ShopInfoBean.BreakTimeListDTO>>> getObservable() {
                        okhttp3.RequestBody requestParamBody =
                                BaseRequestParams
                                        .hashMapParam(
                                                RequestParamsUtil.updateVacations(LoginInfoUtil.getShopId(), 1, stringList, null));
                        return ApiUtils.getApiService().updateVacations(requestParamBody);
                    }
                }
                ,
                new RequestUtil.OnSuccessListener<List<ShopInfoBean.BreakTimeListDTO>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<ShopInfoBean.BreakTimeListDTO>> result) {
                        List<ShopInfoBean.BreakTimeListDTO> customData = result.customData;
                        // A null or empty reply leaves the screen open with no result set, so the
                        // caller gets nothing until a later save succeeds.
                        if (customData != null && customData.size() > 0) {
                            Intent intent = new Intent();
                            // The cast compiles for any List, but at runtime the reply's concrete
                            // list class must implement Serializable or this line throws
                            // ClassCastException.
                            intent.putExtra("vacation", (Serializable) customData);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            saveRestTime();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_time) {
            selectTime();
        }
    }

    /**
     * Builds and shows a new picker on each call. Confirming a date overwrites both the label and
     * restTime.
     */
    private void selectTime() {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTv_time.setText(TimeUtils.getLineTime(date));
                restTime = TimeUtils.getSeparateTime(date);
            }
        };

        TimePickerView timePickerView = new TimePickerBuilder(mActivity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("时间选择")
                .setRangDate(DateTimeUtil.getCurrentTime2(), DateTimeUtil.getEndTime2(20500101))
                .setLabel("年", "月", "日", "","","")
                .build();
        timePickerView.show();
    }
}
