/*
 * Shows the delivery tracking for one order. initView reads the order id from the launching Intent
 * and looks up the header views. initData then asks the server for the order's express detail and
 * fills the status, time, tracking number, carrier and address rows, hiding any row whose value is
 * empty. If the response has at least one event, it hands the event list to a new TraceListAdapter
 * on the RecyclerView. A failed request only shows a short toast.
 */
package com.raldavik.app.express;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * description：查看物流信息
 */
public class TraceActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvTrace;
    private TraceListAdapter adapter;
    private String mOrderId;
    private TextView mTvStatus;
    private TextView mTvTime;
    private LinearLayout mLlTime;
    private TextView mTvOdd;
    private LinearLayout mLlOdd;
    private TextView mTvCompany;
    private LinearLayout mLlCompany;
    private TextView mTvAddress;
    private LinearLayout mLlAddress;

    /**
     * Uses the current top activity as the Intent's context. The extra key "orderId" must match
     * the key read in initView, or mOrderId will be null.
     */
    public static void invoke(String orderId) {
        // 携带 orderId 打开本页面
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), TraceActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_trace;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Trace>() {
            @Override
            public Observable<? extends BaseResult<? extends Trace>> getObservable() {
                // mOrderId is assigned only in initView, so initView must have run before this
                // provider builds the request.
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyOrderExpressDetail(mOrderId));
                return ApiUtils.getApiService().findMyOrderExpressDetail(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Trace>() {
            @Override
            public void onSuccess(BaseResult<? extends Trace> datas) {
                // When customData is null, nothing on screen changes, and the views keep whatever
                // the layout shows by default.
                Trace t = datas.customData;
                if (t != null) {
                    mTvStatus.setText(t.getStatusDesc());
                    // TextUtils.isEmpty is true for both null and "". In that case the whole
                    // LinearLayout row is hidden instead of showing an empty label. The same
                    // pattern is used for the next three rows.
                    if (!TextUtils.isEmpty(t.getExpressReceivingTime())) {
                        mTvTime.setText(t.getExpressReceivingTime());
                    } else {
                        mLlTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(t.getExpressNumber())) {
                        mTvOdd.setText(t.getExpressNumber());
                    } else {
                        mLlOdd.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(t.getExpressCompanyName())) {
                        mTvCompany.setText(t.getExpressCompanyName());
                    } else {
                        mLlCompany.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(t.getExpressReceivingAddress())) {
                        mTvAddress.setText(t.getExpressReceivingAddress());
                    } else {
                        mLlAddress.setVisibility(View.GONE);
                    }

                    List<Trace.LogisticsTraceDetailListDTO> m = t.getLogisticsTraceDetailList();
                    // With a null or empty list, no adapter is set, so the RecyclerView simply
                    // stays empty.
                    if (m != null && !m.isEmpty()) {
                        adapter = new TraceListAdapter(mActivity, m);
                        rvTrace.setAdapter(adapter);
                    }
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only a toast is shown; the header rows keep their layout defaults and no retry
                // is made.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        rvTrace = findViewById(R.id.rvTrace);
        mTvStatus = findViewById(R.id.tvStatus);
        mTvTime = findViewById(R.id.tvTime);
        mLlTime = findViewById(R.id.llTime);
        mTvOdd = findViewById(R.id.tvOdd);
        mLlOdd = findViewById(R.id.llOdd);
        mTvCompany = findViewById(R.id.tvCompany);
        mLlCompany = findViewById(R.id.llCompany);
        mTvAddress = findViewById(R.id.tvAddress);
        mLlAddress = findViewById(R.id.llAddress);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, in initView.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
