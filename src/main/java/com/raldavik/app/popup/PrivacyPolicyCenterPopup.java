/*
 * Centered privacy-policy dialog with three actions. Cancel notifies the CallBackListener. Agree
 * stores a flag and notifies the ConfirmListener. The link fetches the policy text and opens it in
 * HtmlViewActivity. Both listeners are set through setters after construction and may be left
 * null. Cancel does not dismiss the dialog itself, so closing it on cancel is up to the listener.
 */
package com.raldavik.app.popup;

import android.view.View;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.HtmlViewActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.SysAgreementBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import io.reactivex.Observable;

public class PrivacyPolicyCenterPopup extends CenterPopupView {

    /**
     * Passed to RequestUtil.request when the policy text is fetched.
     */
    private BaseActivity mActivity;

    private CallBackListener mCallBackListener;

    private ConfirmListener mConfirmListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public PrivacyPolicyCenterPopup(BaseActivity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_privacy_policy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 取消
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies; with no listener set the tap has no effect and the dialog
                // stays open.
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
            }
        });
        // 同意
        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FIRST_LOGIN flag is written as false in SPUtils' default store before
                // dismissing, whether or not a ConfirmListener is set.
                SPUtils.getInstance().put("FIRST_LOGIN", false);
                dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.agree();
                }
            }
        });
        findViewById(R.id.link).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取隐私协议
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<List<SysAgreementBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<SysAgreementBean>>> getObservable() {
                                // Asks for the agreement stored under the
                                // LINLI_AGREEMENT_PRIVACY_POLICY id; a new request is sent on
                                // every tap of the link.
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_PRIVACY_POLICY"));
                                return ApiUtils.getApiService().getSysAgreementById(requestParamBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<List<SysAgreementBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<SysAgreementBean>> baseResult) {
                                List<SysAgreementBean> list = baseResult.customData;
                                // Only the first agreement returned is shown; a null or empty list
                                // means the tap opens nothing.
                                if (list != null && list.size() > 0) {
                                    SysAgreementBean bean = list.get(0);
                                    HtmlViewActivity.invoke(bean.getContent(), bean.getTitle());
                                }
                            }
                        });
            }
        });
    }

    public interface ConfirmListener {
        void agree();
    }
}
