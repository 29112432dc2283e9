/*
 * Requests a new token: the body comes from RequestParamsUtil.logout() and is sent to the
 * generateToken endpoint through RequestUtil. On success, the returned user id and authorization
 * are stored through LoginInfoUtil, and then the listener's success() is called. On failure, the
 * listener gets the message.
 */
package com.raldavik.app.util;

import android.app.Activity;

import okhttp3.RequestBody;

import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.LoginBean;
import com.raldavik.mylibrary.model.BaseResult;

import io.reactivex.Observable;

public class GenerateTokenUtil {

    public static void generateToken(Activity activity, GenerateTokenListener tokenListener){
        RequestUtil.request(activity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().generateToken(body);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> result) {
                LoginBean model = result.customData;
                // Saving first ensures the new authorization is stored by the time success() runs.
                LoginInfoUtil.saveLoginInfo(model.getUserId(),model.getAuthorization());
                tokenListener.success();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                tokenListener.fail(message);
            }
        });
    }
    public interface GenerateTokenListener{
        void success();
        void fail(String result);
    }
}
