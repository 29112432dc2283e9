/*
 * Shows one page-by-page list of a shop's orders, filtered by the book flag and status given to
 * newInstance, and runs the actions a merchant takes on each order. findMyOrderList loads pages
 * into MerchantOrderAdapter, and the page and isLoad fields decide whether rows are replaced or
 * appended; the pull-to-refresh, load-more and event-bus handlers set those two fields before
 * calling it. Row button taps are routed by view id and order status to confirmation, pick-up,
 * extend-days or delivery popups, and each popup's callback calls one request method. Each of
 * those requests, on success, toasts the server message and posts MerchantsOrderRefreshEvent,
 * which this fragment receives itself to reload from page 1. The delivery popup and the extend
 * popup are kept in fields, so the express-company picker, the QR scanner result and the day
 * picker can write into the popup that was shown most recently.
 */
package com.raldavik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raldavik.app.scan.ScanQRCodeActivity;
import com.raldavik.app.R;
import com.raldavik.app.activity.MerchantOrderDetailActivity;
import com.raldavik.app.activity.RefundCenterActivity;
import com.raldavik.app.adapter.MerchantOrderAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.MerchantsOrderRefreshEvent;
import com.raldavik.app.event.UserOrderRefundEvent;
import com.raldavik.app.express.TraceActivity;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackContentListener;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.CallbackDeliveryMethodListener;
import com.raldavik.app.listener.CallbackSelectExtendDaysListener;
import com.raldavik.app.listener.OnSelectExpressCompanyListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.ExpressCompanyBean;
import com.raldavik.app.model.UserOrderBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.ConfirmDeliveryCenterHintPopup;
import com.raldavik.app.popup.ExpressCompanyBottomPopup;
import com.raldavik.app.popup.ExtendGoodsCenterPopup;
import com.raldavik.app.popup.PermissionHintPopup;
import com.raldavik.app.popup.PickUpCenterPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.PermissionInterceptor;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantOrderFragment extends BaseFragment {

    /**
     * Holds the rows on screen; the click handlers look up the tapped order by adapter position in
     * its data list.
     */
    private MerchantOrderAdapter mMerchantOrderAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Delivery popup shown most recently. The scanner result and the express picker write into it,
     * so it must be set before either runs. That holds because both are reached only through this
     * popup's own callbacks, which fire after show() has assigned it.
     */
    private ConfirmDeliveryCenterHintPopup mXPopup;
    /**
     * Hint shown by the permission interceptor while the camera request is pending. It is
     * dismissed in both onGranted and onDenied, and stays null if the interceptor never showed it.
     */
    private PermissionHintPopup mPermissionHintPopup;
    /**
     * Created in onCreate because AndroidX requires result launchers to be registered before the
     * fragment is started; scanQRCode uses it to open the scanner.
     */
    private ActivityResultLauncher<Intent> mLauncher;
    /**
     * Extend-days popup shown most recently; selectDayTime's picker pushes the chosen label into
     * it.
     */
    private ExtendGoodsCenterPopup mExtendGoodsCenterPopup;
    /**
     * Read from the arguments in initView, passed to the adapter, and sent as 1 or 0 in each list
     * request.
     */
    private boolean mIsBook;
    /**
     * Status filter taken from the arguments and sent unchanged with every list request.
     */
    private String mStatus;
    /**
     * 1-based number of the page being requested. Load-more raises it before the request, a failed
     * load-more lowers it back, and refresh or either refresh event resets it to 1.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set while a load-more request is pending, so findMyOrderList appends instead of replacing.
     * It is cleared after a non-empty append, after a failed request and on every reset.
     */
    private boolean isLoad = false;

    /**
     * Puts both values in the arguments bundle, so they survive the fragment being re-created.
     * initView reads them back under the same two keys, so the key strings in both places must
     * match.
     */
    public static MerchantOrderFragment newInstance(boolean isBook, String status) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBook", isBook);
        bundle.putString("status", status);
        MerchantOrderFragment fragment = new MerchantOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_merchant_order;
    }


    /**
     * Loads the first page with the starting state (page 1, replace mode). The response handlers
     * use the adapter and refresh layout created in initView.
     */
    @Override
    public void initData() {
        findMyOrderList();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh goes back to page 1 in replace mode, so the response replaces every row
        // shown, including rows added by earlier load-more pages.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                findMyOrderList();
            }
        });
        // Load-more raises page before the request, so findMyOrderList sends the next number. For
        // example, with pages 1 and 2 shown, page becomes 3; if that request fails, onFailure sets
        // it back to 2.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                findMyOrderList();
            }
        });

        // Tapping anywhere else on a row opens the detail screen for that row's order id.
        mMerchantOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserOrderBean.ResultListDTO resultListDTO = mMerchantOrderAdapter.getData().get(position);
                MerchantOrderDetailActivity.invoke(resultListDTO.getOrderId());
            }
        });

        // Buttons inside a row are told apart first by view id and then by the order's status
        // code. A status with no case under the tapped button does nothing.
        mMerchantOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserOrderBean.ResultListDTO resultListDTO = mMerchantOrderAdapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.cancel) {
                    switch (resultListDTO.getStatus()) {
                        case 0: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            // Cancelling a status-0 order asks for confirmation first; only the
                            // popup's success callback sends cancelOrderInfo.
                            BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认取消订单吗？", new CallBackListener() {
                                @Override
                                public void success() {
                                    cancelOrderInfo(resultListDTO.getOrderId());
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                            break;
                        }

                        case 2: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            // For status 2, the same button opens the extend popup instead. Its
                            // callBack opens the day picker, and selectTime sends the chosen value
                            // for this order.
                            BasePopupView popupView = new ExtendGoodsCenterPopup(mActivity, new CallbackSelectExtendDaysListener() {
                                @Override
                                public void callBack() {
                                    selectDayTime();
                                }

                                @Override
                                public void selectTime(String time) {
                                    extendOrderReceiveTime(resultListDTO.getOrderId(), time);
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            // show() returns the popup itself; the cast result is kept so
                            // selectDayTime can later set the chosen day on it.
                            mExtendGoodsCenterPopup = (ExtendGoodsCenterPopup) popupView.show();
                            break;
                        }
                    }
                } else if (viewId == R.id.complete) {
                    switch (resultListDTO.getStatus()) {
                        case 0: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            // For status 0, the complete button asks the merchant to confirm that
                            // payment arrived, then calls confirmPayerInfo.
                            BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确定已经收到付款了？", new CallBackListener() {
                                @Override
                                public void success() {
                                    confirmPayerInfo(resultListDTO.getOrderId());
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();

                            break;
                        }
                        case 2:
                            // For status 2, delivery method 1 asks for a pick-up code and sends it
                            // with confirmReceiptGoods; any other method opens the delivery popup
                            // instead.
                            if (resultListDTO.getMerchantDeliveryMethod() == 1) {
                                PopupInfo popupInfo = new PopupInfo();
                                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                BasePopupView popupView = new PickUpCenterPopup(mActivity, new CallBackContentListener() {
                                    @Override
                                    public void content(String pickUpCode) {
                                        confirmReceiptGoods(resultListDTO.getOrderId(), pickUpCode);
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                popupView.show();
                            } else {
                                PopupInfo popupInfo = new PopupInfo();
                                // Touching outside does not close this popup, so whatever was
                                // entered stays while the merchant returns from the scanner or the
                                // express picker.
                                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                                // Keeps the popup from focusing its text field when shown, so the
                                // keyboard does not come up on its own.
                                popupInfo.autoFocusEditText = false;
                                // Prefilled with the order's current method, company id, company
                                // name and number, and its onSelect goes to modifyDeliverInfo, so
                                // this path edits delivery details already on the order.
                                BasePopupView popupView = new ConfirmDeliveryCenterHintPopup(mActivity, resultListDTO.getMerchantDeliveryMethod(), resultListDTO.getExpressCompanyId(), resultListDTO.getExpressCompanyName(), resultListDTO.getExpressNumber(), new CallbackDeliveryMethodListener() {
                                    @Override
                                    public void onScan() {
                                        scanQRCode();
                                    }

                                    @Override
                                    public void onSelectExpress() {
                                        selectExpress();
                                    }

                                    @Override
                                    public void onSelect(int merchantDeliveryMethod, int expressCompanyId, String expressNumber) {
                                        modifyDeliverInfo(resultListDTO.getOrderId(), merchantDeliveryMethod, expressCompanyId, expressNumber);
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                // Kept so that the scan result and the picked express company can
                                // be written into this popup.
                                mXPopup = (ConfirmDeliveryCenterHintPopup) popupView.show();
                            }
                            break;
                        case 1:
                            // For status 1, a refund status of 1 opens the refund center with 1
                            // and the order's shop id, and no delivery popup is shown.
                            if (resultListDTO.getRefundStatus() == 1) {
                                RefundCenterActivity.invoke(1, resultListDTO.getShopId());
                            } else {
                                PopupInfo popupInfo = new PopupInfo();
                                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                                popupInfo.autoFocusEditText = false;
                                // Same delivery popup, but it starts empty (0, 0, null, null), and
                                // its onSelect calls confirmDeliverGoods instead of
                                // modifyDeliverInfo.
                                BasePopupView popupView = new ConfirmDeliveryCenterHintPopup(mActivity, 0, 0, null, null, new CallbackDeliveryMethodListener() {
                                    @Override
                                    public void onScan() {
                                        scanQRCode();
                                    }

                                    @Override
                                    public void onSelectExpress() {
                                        selectExpress();
                                    }

                                    @Override
                                    public void onSelect(int merchantDeliveryMethod, int expressCompanyId, String expressNumber) {
                                        confirmDeliverGoods(resultListDTO.getOrderId(), merchantDeliveryMethod, expressCompanyId, expressNumber);
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                mXPopup = (ConfirmDeliveryCenterHintPopup) popupView.show();
                            }

                            break;
                    }
                } else if (viewId == R.id.expressInfo) {
                    // Tracking opens only for status 2 with delivery method 2; for any other
                    // combination the tap is ignored.
                    if (resultListDTO.getStatus() == 2 && resultListDTO.getMerchantDeliveryMethod() == 2) {
                        TraceActivity.invoke(resultListDTO.getOrderId());
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        // getArguments() must be non-null. That holds when the fragment comes from newInstance; if
        // it is built directly with no arguments, this line throws a NullPointerException.
        mIsBook = getArguments().getBoolean("isBook");
        mStatus = getArguments().getString("status");
        // Both views are looked up by id in the fragment's root view, so the layout from
        // getContentView must contain refreshLayout and recyclerView.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is given the same book flag that the list request sends, so rows are drawn
        // for the kind of orders requested.
        mMerchantOrderAdapter = new MerchantOrderAdapter(mIsBook);
        recyclerView.setAdapter(mMerchantOrderAdapter);
    }


    /**
     * Sends the chosen extend value for one order. On success, the posted refresh event makes this
     * fragment reload from page 1; on failure, only the error text is shown.
     */
    private void extendOrderReceiveTime(String orderId, String extendDays) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.extendOrderReceiveTime(orderId, extendDays));
                return ApiUtils.getApiService().extendOrderReceiveTime(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Offers three fixed day labels in a bottom list. The label text that is picked, not its
     * position, goes to the extend popup through setDayTime.
     */
    private void selectDayTime() {
        ArrayList<String> days = new ArrayList<>();
        days.add("3天");
        days.add("5天");
        days.add("7天");
        PopupInfo popupInfo = new PopupInfo();
        // The picker is destroyed when dismissed, so each call builds a new one and no earlier
        // instance is reused.
        popupInfo.isDestroyOnDismiss = true;
        // Caps the list at half the screen height, for example 960 px on a 1920 px-tall screen.
        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
        BasePopupView popupView = new CommonBottomPopup(mActivity, days, new OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String content) {
                // Relies on mExtendGoodsCenterPopup being set, which holds because this picker is
                // only opened from that popup's callBack.
                mExtendGoodsCenterPopup.setDayTime(content);
            }
        });
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * Asks for the camera permission before the scanner opens. The interceptor's callback shows a
     * hint popup while the request is pending, and both outcomes dismiss it.
     */
    private void scanQRCode() {
        XXPermissions.with(getActivity()).permission("android.permission.CAMERA").interceptor(new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                // Despite the variable's name, the value is the status bar height, so the hint
                // sits just below the status bar.
                int navigationBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                PopupInfo popupInfo = new PopupInfo();
                // Touches pass through the hint popup to what lies beneath it, so the hint does
                // not block the screen while the request is shown.
                popupInfo.isTouchThrough = true;
                popupInfo.isCenterHorizontal = true;
                popupInfo.offsetY = navigationBarHeight;
                BasePopupView popupView = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                popupView.popupInfo = popupInfo;
                mPermissionHintPopup = (PermissionHintPopup) popupView.show();
            }
        })).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                // all is true only when every requested permission was granted. With CAMERA the
                // only one requested, the scanner opens only once camera access is granted.
                if (all) {
                    Intent intent = new Intent(mActivity, ScanQRCodeActivity.class);
                    mLauncher.launch(intent);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
            }
        });
    }

    /**
     * Fetches the express company list on each call and shows it in a bottom picker; the picked
     * company goes into the current delivery popup.
     */
    private void selectExpress() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ExpressCompanyBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<ExpressCompanyBean>>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().findExpressCompanyList(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<List<ExpressCompanyBean>>() {
            @Override
            public void onSuccess(@NonNull BaseResult<? extends List<ExpressCompanyBean>> result) {
                List<ExpressCompanyBean> data = result.customData;
                // A null or empty list shows a toast instead of an empty picker.
                if (data != null && !data.isEmpty()) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    // Caps the picker at a third of the screen height, for example 640 px on a
                    // 1920 px-tall screen.
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 3;
                    BasePopupView popupView = new ExpressCompanyBottomPopup(mActivity, data, new OnSelectExpressCompanyListener() {
                        @Override
                        public void onSelect(ExpressCompanyBean expressCompanyBean) {
                            // Safe to call only once a delivery popup exists, which holds because
                            // this picker is reached from that popup's onSelectExpress.
                            mXPopup.setExpressCompany(expressCompanyBean);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else {
                    ToastUtils.showShort("暂无快递公司");
                }
            }
        });
    }


    /**
     * Sends edited delivery details for an order; success toasts and posts the refresh event,
     * failure toasts the error.
     */
    private void modifyDeliverInfo(String orderId, int merchantDeliveryMethod, int expressCompanyId, String expressNumber) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.modifyDeliverInfo(orderId, merchantDeliveryMethod, expressCompanyId, expressNumber));
                return ApiUtils.getApiService().modifyDeliverInfo(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }


    /**
     * Sends the delivery method, company id and number entered in the empty delivery popup;
     * success toasts and posts the refresh event.
     */
    private void confirmDeliverGoods(String orderId, int merchantDeliveryMethod, int expressCompanyId, String expressNumber) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.confirmDeliverGoods(orderId, merchantDeliveryMethod, expressCompanyId, expressNumber));
                return ApiUtils.getApiService().confirmDeliverGoods(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }


    /**
     * Sends the order id together with the entered pick-up code; success toasts and posts the
     * refresh event, which reloads the list.
     */
    private void confirmReceiptGoods(String orderId, String pickUpCode) {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.confirmReceiptGoods(orderId, pickUpCode));
                return ApiUtils.getApiService().confirmReceiptGoods(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Builds its request body with the same parameter helper that cancelOrderInfo uses, so the two
     * differ only in which API method they call.
     */
    private void confirmPayerInfo(String orderId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                return ApiUtils.getApiService().confirmPayerInfo(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Sends the cancel request once the confirmation popup succeeds; success toasts the server
     * message and posts the refresh event.
     */
    private void cancelOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                return ApiUtils.getApiService().cancelOrderInfo(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }


    /**
     * Requests the current page and applies it according to isLoad and page. The loading
     * indicators are closed on every outcome, and a failed load-more is undone.
     */
    private void findMyOrderList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UserOrderBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UserOrderBean>> getObservable() {
                // Sends a fixed 1, the book flag as 1 or 0, the logged-in shop id, the status
                // filter and the current page with a page size of 10.
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyOrderList(1, mIsBook ? 1 : 0, LoginInfoUtil.getShopId(), mStatus, page, pageSize));
                return ApiUtils.getApiService().findMyOrderList(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<UserOrderBean>() {
            @Override
            public void onSuccess(@NonNull BaseResult<? extends UserOrderBean> result) {
                UserOrderBean data = result.customData;
                // The empty layout is set on every successful response, so the adapter shows it
                // whenever its list ends up empty.
                mMerchantOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                if (data != null) {
                    List<UserOrderBean.ResultListDTO> resultList = data.getResultList();
                    if (resultList != null && resultList.size() > 0) {
                        // A page shorter than pageSize is treated as the last page. With pageSize
                        // 10, a page of 7 rows takes the no-more-data branch, and a full page of 10 takes
                        // finishLoadMore() so more can be loaded.
                        if (resultList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                        // finishRefresh runs on every branch, because a refresh and a load-more
                        // both end up here.
                        mRefreshLayout.finishRefresh();


                        // For example, after a 10-row page 1, a 10-row page 2 is appended and the
                        // list shows 20 rows; a refresh response replaces all of them.
                        if (isLoad) {
                            mMerchantOrderAdapter.addData(resultList);
                            isLoad = false;
                        } else {
                            mMerchantOrderAdapter.setList(resultList);
                        }
                    } else {
                        // An empty page after page 1 leaves the rows already shown; only an empty
                        // first page clears the list.
                        if (page == 1) {
                            mMerchantOrderAdapter.setList(null);
                            mMerchantOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                        }

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A response with no data at all is handled like an empty page.
                    if (page == 1) {
                        mMerchantOrderAdapter.setList(null);
                        mMerchantOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMessage) {
                // A failed request leaves the list unchanged and undoes a pending load-more page
                // step.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback accepts only RESULT_OK with a non-null Intent; a cancelled scan or a
        // missing Intent leaves the delivery popup unchanged.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // Reads the scanned text from the SCAN_RESULT extra, shows it as a toast,
                        // and hands it to the delivery popup shown most recently.
                        String scanResult = intent.getStringExtra("SCAN_RESULT");
                        ToastUtils.showShort(scanResult);
                        mXPopup.setScanResult(scanResult);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment stops receiving refresh events
        // once it is destroyed.
        EventBusUtils.unRegister(this);
    }

    /**
     * Both events reload from page 1 in replace mode, so a reload after several load-more requests
     * shows the list from its start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(MerchantsOrderRefreshEvent refreshEvent) {
        page = 1;
        isLoad = false;
        findMyOrderList();
    }

    /**
     * EventBus matches subscribers by parameter type, so this overload is a separate subscription
     * for refund events and reloads the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(UserOrderRefundEvent refreshEvent) {
        page = 1;
        isLoad = false;
        findMyOrderList();
    }
}
