/*
 * Shows a shop's working hours and its list of rest days, and lets the user edit the hours, add a
 * rest day or delete one. The caller passes the hours text, the start and end times and the
 * rest-day list as extras through invoke, and initView puts them on screen. Editing the hours
 * opens BusinessTimeSetActivity with request code 666, and adding a rest day opens RestSetActivity
 * with 777; onActivityResult applies what each returns. Deleting sends the rest day's leading text
 * to the server and shows the list the server sends back. initListener uses the adapter created in
 * initView, so initView has to run first.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.R;
import com.raldavik.app.adapter.BusinessHoursAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.io.Serializable;
import java.util.List;

public class BusinessHoursActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the launch extras, updated after each edit, and passed on when the hours are edited.
     */
    private String mStartTime, mEndTime;
    private TextView mTv_time;
    private BusinessHoursAdapter mBusinessHoursAdapter;

    /**
     * The list is cast to Serializable for the bundle, so callers must pass a List implementation
     * that is Serializable, such as ArrayList, or the cast throws ClassCastException.
     */
    public static void invoke(final String workTime, final String startTime, String endTime, List<ShopInfoBean.BreakTimeListDTO> vacationList) {
        Bundle bundle = new Bundle();
        bundle.putString("workTime", workTime);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putSerializable("vacation", (Serializable) vacationList);
        ActivityUtils.startActivity(bundle, BusinessHoursActivity.class);
    }

    @Override
    public void initData() {

    }

    /**
     * 删除商家休息日
     */
    private void deleteRestTime(String vacation) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ShopInfoBean.BreakTimeListDTO>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<ShopInfoBean.BreakTimeListDTO>>> getObservable() {
                // The request carries the logged-in shop id and the rest-day text to remove; the
                // other two arguments are passed as 0 and null.
                final okhttp3.RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.updateVacations(LoginInfoUtil.getShopId(), 0, null, vacation));
                return ApiUtils.getApiService().updateVacations(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<List<ShopInfoBean.BreakTimeListDTO>>() {

            @Override
            public void onSuccess(BaseResult<? extends List<ShopInfoBean.BreakTimeListDTO>> result) {
                final List<ShopInfoBean.BreakTimeListDTO> customData = result.customData;
                // Any non-null reply replaces the list, even an empty one; a null one leaves the
                // current rows shown.
                if (customData != null) {
                    mBusinessHoursAdapter.setList(customData);
                }

            }
        });
    }

    @Override
    public void initView() {
        final String workTime = getIntent().getStringExtra("workTime");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        // If the extra is absent, this yields null, and the adapter is then given a null list.
        final List<ShopInfoBean.BreakTimeListDTO> vacationList = (List<ShopInfoBean.BreakTimeListDTO>) getIntent().getSerializableExtra("vacation");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_edit).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mTv_time = findViewById(R.id.tv_time);
        mTv_time.setText(workTime);
        // The adapter is created and stored in the same expression, and initListener relies on
        // this field being set here.
        recyclerView.setAdapter(mBusinessHoursAdapter = new BusinessHoursAdapter());
        mBusinessHoursAdapter.setList(vacationList);
    }

    @Override
    public void initListener() {

        mBusinessHoursAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final ShopInfoBean.BreakTimeListDTO dto = mBusinessHoursAdapter.getData().get(position);
                if (view.getId() == R.id.iv_delete){
                    final String vacation = dto.getVacation();
                    // The delete request uses the rest-day text up to its first "(", trimmed:
                    // "Spring break (3 days)" becomes "Spring break". The code expects that
                    // bracket to be present.
                    final int i = vacation.indexOf("(");
                    final String substring = vacation.substring(0, i);
                    deleteRestTime(substring.trim());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 666 matches BusinessTimeSetActivity.invoke, which returns startTime and endTime on
        // a successful save. The label is rebuilt from them, for example "09:00-18:00", replacing
        // the original workTime text.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            final String startTime = data.getStringExtra("startTime");
            final String endTime = data.getStringExtra("endTime");
            mStartTime = startTime;
            mEndTime = endTime;
            mTv_time.setText(startTime + "-" + endTime);
        }

        // Code 777 matches the tv_add request, and the returned list replaces every row in the
        // adapter.
        if (resultCode == RESULT_OK && requestCode == 777 && data != null) {
            final List<ShopInfoBean.BreakTimeListDTO> vacation = (List<ShopInfoBean.BreakTimeListDTO>) data.getSerializableExtra("vacation");
            mBusinessHoursAdapter.setList(vacation);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_business_hours;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // This passes the times last saved, so the editor opens on the current values and
                // not on the launch extras.
                BusinessTimeSetActivity.invoke(mActivity, mStartTime, mEndTime);
                break;
            case R.id.tv_add:
                ActivityUtils.startActivityForResult(mActivity, RestSetActivity.class, 777);
                break;
        }
    }
}
