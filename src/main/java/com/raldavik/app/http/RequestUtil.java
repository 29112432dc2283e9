/*
 * Runs a caller-supplied request on an IO thread and handles the reply on the main thread. While
 * waiting it lays a click-blocking progress overlay over the activity's content view. On failure
 * it shows either a toast or an error page that retries when tapped. The server's code field
 * routes each reply: 200 records the time and calls back; 4001, 4029 and 4030 clear the stored
 * token and uid and open the login screen; 4006 tries to renew the token; any other code is
 * treated as an error. Retries and renewals call request again with the same arguments.
 */
package com.raldavik.app.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.activity.SplashActivity;
import com.raldavik.app.news.util.ChatOutUtil;
import com.raldavik.app.util.DateUtils;
import com.raldavik.app.util.FormatUtil;
import com.raldavik.app.util.GenerateTokenUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.R;
import com.raldavik.mylibrary.exception.ApiException;
import com.raldavik.mylibrary.model.BaseResult;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;

import retrofit2.HttpException;

/**
 * 请求帮助类
 *
 */

public class RequestUtil {

    /**
     * 发起请求
     *
     * @param activity               请求所属Activity
     * @param openProgress           是否显示进度条
     * @param showRetry              false显示一个toast; true 显示一个网络请求接口错误的页面,提供错误页面返回按钮
     * @param observableOnSubscribe  请求主体,由调用者提供
     * @param onSuccessListener      请求成功回调
     * @param onFailureListener      请求失败回调
     * @param <T>                    服务器返回JSON的数据类型
     */
    public static <T> void request(final Activity activity,
                                   final boolean openProgress,
                                   final boolean showRetry,
                                   final ObservableProvider<? extends T> observableOnSubscribe,
                                   final OnSuccessListener<T> onSuccessListener,
                                   final OnFailureListener onFailureListener) {
        // getObservable runs on every call of request, including retries and re-issues after a
        // token renewal, so each run asks the provider afresh.
        Observable<? extends BaseResult<? extends T>> observable = observableOnSubscribe.getObservable();
        //网络请求工作线程, 完成时回调主线程
        // The observer below changes views and starts activities, so it depends on the hand-off to
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<? extends T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {             //请求前调用
                        // Clears any error page left by an earlier failure before the overlay goes
                        // up, so a retry starts from the plain page.
                        dismissNetworkError(activity);
                        if (openProgress) {
                            showProgressDialog(activity);
                        }
                    }

                    @Override
                    public void onNext(BaseResult<? extends T> baseResult) {
                        // The overlay is removed before any branch, because some branches leave
                        // the page or call back without reaching handleError.
                        dismissProgressDialog(activity);
                        // A null code fails every comparison and reaches the final branch as an
                        // ApiException with a null code.
                        if ("200".equals(baseResult.code)) {                      //服务器返回数据是正确的
                            // 成功 更新本次请求刷新Token唯一的凭证

                                SPUtils.getInstance().put("EFFECTIVE_TIME", System.currentTimeMillis());
                                // EFFECTIVE_TIME is stored before the callback runs, so the 4006
                                // branch measures age from the last successful reply even if the
                                // callback throws.
                                onSuccessListener.onSuccess(baseResult);

                        } else if ("4001".equals(baseResult.code)) {
                            // On the splash screen a 4001 reply is dropped: nothing is cleared, no
                            // screen opens and neither callback runs.
                            if (activity instanceof SplashActivity) {
                                return;
                            }
                            // Token and uid are removed before the login screen starts. The
                            // new-task and clear-task flags then drop the existing task, so the
                            // user cannot go back to this page.
                            SPUtils.getInstance().remove("KEY_TOKEN");
                            SPUtils.getInstance().remove("KEY_UID");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ChatOutUtil.ChatOut();
                            activity.startActivity(intent);
                            ToastUtils.showShort("您还没有登录，请先登录");
                        } else if ("4029".equals(baseResult.code)) {
                            // 4029 and 4030 are handled like 4001, except that the server's own
                            // message is shown and the splash screen gets no exception.
                            SPUtils.getInstance().remove("KEY_TOKEN");
                            SPUtils.getInstance().remove("KEY_UID");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ChatOutUtil.ChatOut();
                            activity.startActivity(intent);
                            ToastUtils.showShort(baseResult.message);
                        } else if ("4030".equals(baseResult.code)) {
                            SPUtils.getInstance().remove("KEY_TOKEN");
                            SPUtils.getInstance().remove("KEY_UID");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ChatOutUtil.ChatOut();
                            activity.startActivity(intent);
                            ToastUtils.showShort(baseResult.message);
                        } else if ("4006".equals(baseResult.code)) {
                            // 4006 leads to a token renewal only for a user with a stored uid;
                            // without one it logs out like 4029.
                            if (LoginInfoUtil.isHaveUid()) {
                                // EFFECTIVE_TIME is the last time a 200 reply arrived; -1 is the
                                // fallback when no success was ever recorded.
                                long aLong = SPUtils.getInstance().getLong("EFFECTIVE_TIME", -1L);
                                String date1String = FormatUtil.getDateString1(aLong);
                                // Timestamp.valueOf needs a yyyy-mm-dd hh:mm:ss string and throws
                                // IllegalArgumentException otherwise, so the string from
                                // getDateString1 has to be in that form.
                                int days = DateUtils.getDays(Timestamp.valueOf(date1String), new Timestamp(System.currentTimeMillis()));
                                // Only a value above 30 forces a new login. For example, 31 logs
                                // out, while 30 or less goes to renewal.
                                if (days > 30) {
                                    SPUtils.getInstance().remove("KEY_TOKEN");
                                    SPUtils.getInstance().remove("KEY_UID");
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    ChatOutUtil.ChatOut();
                                    activity.startActivity(intent);
                                    ToastUtils.showShort("登录已失效，请重新登录");
                                } else {
                                    // Renewal runs asynchronously and this reply's callbacks are
                                    // not called now. The outcome comes later, either from the
                                    // re-issued request or from the logout in fail.
                                    GenerateTokenUtil.generateToken(activity, new GenerateTokenUtil.GenerateTokenListener() {
                                        @Override
                                        public void fail(String message) {
                                            SPUtils.getInstance().remove("KEY_TOKEN");
                                            SPUtils.getInstance().remove("KEY_UID");
                                            Intent intent = new Intent(activity, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            ChatOutUtil.ChatOut();
                                            activity.startActivity(intent);
                                            ToastUtils.showShort(message);
                                        }

                                        @Override
                                        public void success() {
                                            // Once the token is renewed, the whole request runs
                                            // again with the same arguments, so the success
                                            // callback receives the re-issued reply. Another 4006
                                            // within 30 days would renew again.
                                            request(activity,
                                                    openProgress,
                                                    showRetry,
                                                    observableOnSubscribe,
                                                    onSuccessListener,
                                                    onFailureListener);
                                        }
                                    });
                                }
                            } else {
                                SPUtils.getInstance().remove("KEY_TOKEN");
                                SPUtils.getInstance().remove("KEY_UID");
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ChatOutUtil.ChatOut();
                                activity.startActivity(intent);
                                ToastUtils.showShort(baseResult.message);
                            }
                        } else {
                            // This calls the observer's own onError, so an unknown code gets the
                            // same toast or error page as a network failure, with the server
                            // message passed on through convertErrorMsg.
                            onError(new ApiException(baseResult.code, baseResult.message));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The retry listener captures every original argument, so a tap on the
                        // error page rebuilds the request exactly as it was first made.
                        handleError(throwable, activity, onFailureListener, showRetry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                request(activity,
                                        openProgress,
                                        showRetry,
                                        observableOnSubscribe,
                                        onSuccessListener,
                                        onFailureListener);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发起请求
     *
     * @param activity              请求所属Activity
     * @param openProgress          是否显示进度条
     * @param showRetry             false显示一个toast; true显示一个网络请求接口错误的页面,提供错误页面返回按钮
     * @param observableOnSubscribe 请求主体, 由调用者提供
     * @param onSuccessListener     请求成功回调
     * @param <T>                   服务器返回JSON的数据类型
     */
    public static <T> void request(Activity activity,
                                   boolean openProgress,
                                   boolean showRetry,
                                   ObservableProvider<T> observableOnSubscribe,
                                   OnSuccessListener<T> onSuccessListener) {
        // The failure listener is null here. handleError checks for that and then only shows the
        // toast or error page.
        request(activity, openProgress, showRetry, observableOnSubscribe, onSuccessListener, null);
    }

    /**
     * 错误处理
     *
     * @param throwable           错误码
     * @param activity            绑定组件
     * @param onFailureListener   请求失败回调
     * @param showRetry           false显示一个toast; true显示一个网络请求接口错误的页面,提供错误页面返回按钮
     * @param onRetryClickListener 重试响应
     */
    private static void handleError(Throwable throwable, Activity activity, OnFailureListener onFailureListener, boolean showRetry, View.OnClickListener onRetryClickListener) {
        dismissProgressDialog(activity);
        if (onFailureListener != null) {
            // The listener gets the raw exception message, which can differ from the converted
            // text shown to the user. For an ApiException both come from the same getMessage text.
            onFailureListener.onFailure(throwable.getMessage());
        }
        String errorMsg = convertErrorMsg(throwable);
        if (showRetry) {
            showNetworkError(activity, errorMsg, onRetryClickListener);
        } else {
            ToastUtils.showShort(errorMsg);
        }
        throwable.printStackTrace();
    }

    /**
     * 错误内容转译
     *
     * @param throwable 错误码
     * @return 错误码对应的内容
     */
    private static String convertErrorMsg(Throwable throwable) {
        String msg;
        // An ApiException keeps its own message. A MalformedJsonException gets a fixed format message.
        if (throwable instanceof ApiException) {
            msg = throwable.getMessage();
        } else if (throwable instanceof MalformedJsonException) {
            msg = "500 服务器数据格式错误";
        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            msg = "500 服务器内部错误";
        } else {
            // Any other failure falls through to here, including an HttpException other than 500,
            // such as 404. It shows its localized message followed by the retry suffix; a null
            // message appears as the text null.
            msg = throwable.getLocalizedMessage() + "访问错误,请稍后重试!";
        }
        return msg;
    }

    /**
     * 打开进度条覆层,覆盖页面所有View,并拦截所有点击事件,让用户不能操作,只能等待请求完成
     *
     * @param activity 打开进度条所属Activity
     */
    private static void showProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        setupProgressBar(activity);
        // setupProgressBar has just made sure the overlay exists, so this lookup expects
        // layout_progress_bar to contain a view with id progressBar. The animation starts only
        // when its drawable is an AnimationDrawable.
        ImageView progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) progressBar.getDrawable()).start();
        }
    }

    /**
     * 关闭进度条覆层,请求数据结束后需主动关闭进度条
     *
     * @param activity 关闭进度条所属Activity
     */
    private static void dismissProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removes the view with id progressContainer from the content view. setupProgressBar adds
        // the overlay as a direct child of android.R.id.content, which is why it is removed from
        // there.
        ViewGroup pDialog = activity.findViewById(android.R.id.content);
        View savedProgress = activity.findViewById(R.id.progressContainer);
        pDialog.removeView(savedProgress);
    }

    /**
     * 网络请求错误时显示错误页面
     *
     * @param activity    点击触发所属Activity
     * @param errorMsg    错误内容
     * @param clickListener 重试响应
     */
    @SuppressLint("InflateParams")
    private static void showNetworkError(Activity activity, String errorMsg, View.OnClickListener clickListener) {
        if (activity == null) {
            return;
        }
        View savedNetworkError = activity.findViewById(R.id.networkErrorContainer);
        // An error page is added only when none is present, so repeated failures keep the first
        // page, its message and its retry listener.
        if (savedNetworkError == null) {
            View networkErrorView = LayoutInflater.from(activity).inflate(R.layout.layout_network_error, null);
            TextView errorMsgTv = networkErrorView.findViewById(R.id.msgTxt);
            errorMsgTv.setText(errorMsg);
            TextView backBtn = networkErrorView.findViewById(R.id.backBtn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole activity, not just the error page.
                    activity.finish();
                }
            });

            // A tap elsewhere on the page retries the request.
            networkErrorView.setOnClickListener(clickListener);

            // Added as the last child of the content view, the error page draws above the page's
            // own views.
            ViewGroup pDialog = activity.findViewById(android.R.id.content);
            pDialog.addView(networkErrorView);
        }
    }

    /**
     * 关闭网络错误重试对话框,确保重新打开其他页面时没有影响
     *
     * @param activity 所属组件Activity
     */
    private static void dismissNetworkError(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup pDialog = activity.findViewById(android.R.id.content);
        View savedNetworkError = activity.findViewById(R.id.networkErrorContainer);
        // Only the page added by showNetworkError is taken away; the activity's own content stays
        // in place.
        pDialog.removeView(savedNetworkError);
    }

    /**
     * 设置覆盖页面所有View的进度条并拦截点击事件让用户不可操作
     *
     * @param activity 所属组件Activity
     */
    @SuppressLint("InflateParams")
    private static void setupProgressBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // 检查当前Activity是否有进度条覆层,
        View savedProgress = activity.findViewById(R.id.progressContainer);
        ViewGroup parentLayout = activity.findViewById(android.R.id.content);
        // There is one overlay per activity. An existing one is reused with only its listener
        // reset, so overlapping requests share it and the first one to finish removes it for all
        // of them.
        if (savedProgress == null) {
            savedProgress = LayoutInflater.from(activity).inflate(R.layout.layout_progress_bar, null);
            parentLayout.addView(savedProgress);
        }
        // The click listener makes the overlay consume taps, so views underneath cannot be used
        // while it is shown.
        savedProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只拦截点击事件,不做处理
            }
        });
    }

    /**
     * 请求回调函数,提供正确返回数据的解析与使用
     *
     * @param <T>    服务器返回JSON的数据类型
     */
    public interface OnSuccessListener<T> {
        /**
         * Receives the whole BaseResult, not just its data, and only for code 200.
         */
        void onSuccess(BaseResult<? extends T> result);
    }

    /**
     * 请求失败回调
     */
    public interface OnFailureListener {
        /**
         * Called with the raw exception message before the toast or error page appears. It is not
         * called for the login codes or for a failed renewal.
         */
        void onFailure(String msg);
    }

    /**
     * 请求,返回BaseResult
     *
     * @param <T> 请求数据的数据类型
     */
    public interface ObservableProvider<T> {
        /**
         * Called again on every retry and renewal, so it must be able to supply the request more
         * than once.
         */
        Observable<? extends BaseResult<? extends T>> getObservable();
    }
}
