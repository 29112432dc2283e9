/*
 * Lets the user pick a reservation day and an hour slot for a shop, then returns both to the
 * caller through setResult. initData loads the shop's day schedule, selects the first day and
 * requests its hours. Tapping a day clears the chosen hour and requests hours for the new day.
 * mDayStr is shared state: it holds the selected day, and the hour callback drops any response
 * whose date no longer matches it, so a slow reply for an earlier day cannot replace the hours
 * shown. Confirm requires both a day and an hour before it returns them with reserveId.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SelectDayAdapter;
import com.raldavik.app.adapter.SelectTimeAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.SelectTimeBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

/**
 * @说明: 选择时间，拿到日期和小时数后回显即可。
 */
public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {

    private SelectDayAdapter mSelectDayAdapter;
    private SelectTimeAdapter mSelectTimeAdapter;
    private String mStartTime;
    private String mEndTime;
    /**
     * The currently selected reserve date; set by the first schedule load or a day tap, and used
     * as the guard in the hour callback.
     */
    private String mDayStr;
    /**
     * Null until an hour slot is tapped, and reset to null on every day change, so confirm cannot
     * pair an old hour with a new day.
     */
    private String mTimeStr;
    private String mShopId;
    /**
     * Only invokeTime supplies it; through invoke it is null, and it is returned unchanged in the
     * result.
     */
    private String reserveId;

    /**
     * The result arrives in baseActivity's onActivityResult under requestCode, with extras
     * "mDayStr", "mTimeStr" and "reserveId".
     */
    public static void invoke(BaseActivity baseActivity, int requestCode, String shopId, String startTime, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        ActivityUtils.startActivityForResult(bundle, baseActivity, SelectTimeActivity.class, requestCode);
    }

    /**
     * Same as invoke, but also carries a reserveId that is passed back in the result.
     */
    public static void invokeTime(BaseActivity baseActivity, int requestCode, String shopId, String startTime, String endTime, String reserveId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("reserveId", reserveId);
        ActivityUtils.startActivityForResult(bundle, baseActivity, SelectTimeActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_time;
    }

    @Override
    public void initData() {
        getReserveScheduleDay();
    }

    @Override
    public void initListener() {
        mSelectDayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectTimeBean.ScheduleDTO dto = mSelectDayAdapter.getData().get(position);
                mSelectDayAdapter.changePosition(position);
                // mDayStr is updated before the hour request, so the guard in
                // getReserveScheduleHour compares responses against this new day.
                mDayStr = dto.getReserveDate();
                getReserveScheduleHour(mDayStr);
                // Clears the hour selection, its highlight and its list, so a slot from the
                // previous day cannot stay selected.
                mTimeStr = null; // 日期变化，时间置为空
                mSelectTimeAdapter.changePosition(-1);
                mSelectTimeAdapter.setList(null);
            }
        });
        mSelectTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectTimeBean.TimeInfoListDTO dto = mSelectTimeAdapter.getData().get(position);
                mTimeStr = dto.getTimeInfo();
                mSelectTimeAdapter.changePosition(position);
            }
        });
    }

    @Override
    public void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        reserveId = getIntent().getStringExtra("reserveId");
        RecyclerView dayRecyclerView = findViewById(R.id.dayRecyclerView);
        RecyclerView timeRecyclerView = findViewById(R.id.timeRecyclerView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this); // 确定
        mSelectDayAdapter = new SelectDayAdapter();
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        dayRecyclerView.setAdapter(mSelectDayAdapter);
        mSelectTimeAdapter = new SelectTimeAdapter();
        // Hour slots are laid out four per row.
        timeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        timeRecyclerView.setAdapter(mSelectTimeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm:
                // Both checks must pass before a result is returned; otherwise a toast asks for
                // the missing choice and the screen stays open.
                if (TextUtils.isEmpty(mDayStr)) {
                    ToastUtils.showShort("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(mTimeStr)) {
                    ToastUtils.showShort("请选择时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("mDayStr", mDayStr);
                intent.putExtra("mTimeStr", mTimeStr);
                // Null when the screen was opened through invoke.
                intent.putExtra("reserveId", reserveId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取日期
     */
    private void getReserveScheduleDay() {
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<SelectTimeBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends SelectTimeBean>> getObservable() {
                        // A null date asks the server for the schedule of days rather than hours.
                        okhttp3.RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getReserveSchedule(mShopId, null));
                        return ApiUtils.getApiService().getReserveSchedule(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<SelectTimeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SelectTimeBean> baseResult) {
                        SelectTimeBean customData = baseResult.customData;
                        if (customData != null) {
                            List<SelectTimeBean.ScheduleDTO> schedule = customData.getSchedule();
                            if (schedule != null && schedule.size() > 0) {
                                // Selects the first day automatically. For example, a schedule of
                                // [d1, d2, d3] sets mDayStr to d1, highlights position 0 and
                                // requests the hours for d1.
                                SelectTimeBean.ScheduleDTO dto = schedule.get(0);
                                mDayStr = dto.getReserveDate();
                                getReserveScheduleHour(dto.getReserveDate()); // 获取小时
                                mSelectDayAdapter.changePosition(0);
                                mSelectDayAdapter.setList(schedule);
                            }
                        }
                    }
                });
    }

    /**
     * 根据日期获取小时
     */
    private void getReserveScheduleHour(String reserveDate) {
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<SelectTimeBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends SelectTimeBean>> getObservable() {
                        okhttp3.RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getReserveSchedule(mShopId, reserveDate));
                        return ApiUtils.getApiService().getReserveSchedule(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<SelectTimeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SelectTimeBean> baseResult) {
                        SelectTimeBean customData = baseResult.customData;
                        if (customData != null) {
                            // Drops stale replies. If the user taps d1 and then d2, a d1 reply
                            // that arrives after mDayStr has become d2 is ignored here.
                            if (!TextUtils.equals(reserveDate, mDayStr)) {
                                return;
                            }
                            List<SelectTimeBean.TimeInfoListDTO> timeInfoList = customData.getTimeInfoList();
                            // An empty or null slot list leaves the hour list as it was, which
                            // after a day tap is already cleared.
                            if (timeInfoList != null && timeInfoList.size() > 0) {
                                // Resets the highlight so a position chosen for another day does
                                // not carry over to the new slots.
                                mSelectTimeAdapter.changePosition(-1);
                                mSelectTimeAdapter.setList(timeInfoList);
                            }
                        }
                    }
                });
    }
}
