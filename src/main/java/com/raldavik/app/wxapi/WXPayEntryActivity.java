/*
 * Receives the WeChat pay callback through IWXAPI.handleIntent, both on creation and on each new
 * intent. It shows a hint for cancel or failure, then always asks the server for the status of the
 * order id stored in SPUtils under "WX_ORDER_ID". A server success clears that id and shows the
 * server message; a server failure fills the hint only if nothing is shown yet. Leaving by back or
 * by either back control opens the order list.
 */
package com.raldavik.app.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.Constant;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

/**
 * 微信支付结果页：微信回调后向服务器查询订单(SP "WX_ORDER_ID")是否已支付，并显示结果
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    private IWXAPI mApi;
    private TextView mTv_hint;

    @Override
    public int getContentView() {
        return R.layout.activity_w_x_pay_entry;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.back_mine).setOnClickListener(this);
        mTv_hint = findViewById(R.id.tv_hint);
        // Created here and reused by onNewIntent, which calls it for later callbacks.
        mApi = WXAPIFactory.createWXAPI(this, Constant.WX_APPID);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses other than payment are ignored, and no server check runs for them.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // ERR_OK sets no hint here; the server reply supplies the text.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mTv_hint.setText("支付已取消，订单待付款");
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            mTv_hint.setText("支付失败，订单待付款");
        }
        // Whatever WeChat reports, the server decides whether the order is paid.
        checkWxPay();
    }

    private void checkWxPay() {
        String outTradeNo = SPUtils.getInstance().getString("WX_ORDER_ID");
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().checkWxPay(BaseRequestParams.hashMapParam(RequestParamsUtil.checkWxPay(outTradeNo)));
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // The stored id is dropped only after the server answers successfully.
                SPUtils.getInstance().remove("WX_ORDER_ID");
                mTv_hint.setText(result.message);
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Keeps a cancel or failure hint set by onResp; otherwise shows msg, or the
                // default text when msg is null.
                if (mTv_hint.getText().length() == 0) {
                    mTv_hint.setText(msg != null ? msg : "未查询到支付结果，订单待付款");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_mine || id == R.id.iv_back) {
            // Both controls go through onBackPressed, so they also open the order list.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Like ResultActivity after a payment: go on to my orders.
        ActivityUtils.startActivity(UserOrderActivity.class);
        // The order list is started first, then the usual back handling runs.
        super.onBackPressed();
    }
}
