/*
 * Shows one shop's cart and lets the user check items, change quantities, check or clear all,
 * delete checked items and go to checkout. The server holds the cart. Each change is sent as a
 * request, and on success findShoppingCart fetches the whole cart again, replaces
 * mShoppingCartBean and the adapter's list, and bindTotal redraws the footer. Items are never
 * edited locally, so the screen always shows what the last fetch returned. isManage switches the
 * footer button between settling and deleting.
 */
package com.raldavik.app.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.OrderEditActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.DeleteShoppingCartBean;
import com.raldavik.app.model.ShoppingCartTotalNumBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.ShoppingCartNumCenterPopup;
import com.raldavik.app.popup.TotalPriceBottomPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 购物车（单个店铺）：勾选商品、修改数量、全选、删除、去结算
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "shopId" extra and sent with every request on this screen.
     */
    private String mShopId;
    private ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * The last fetched cart. It is null before the first fetch or when the server returns no data,
     * and several handlers return early in that case.
     */
    private ShoppingCartBean mShoppingCartBean;
    private TextView mTv_shopName;
    private ImageView mIv_checked_all;
    private TextView mTv_totalPrice;
    private TextView mTv_settlement;
    private TextView mTv_manage;
    /**
     * 管理模式：结算按钮变为删除
     */
    private boolean isManage = false;

    /**
     * Puts the shop id in the bundle under the same key that initView reads.
     */
    public static void invoke(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        ActivityUtils.startActivity(bundle, ShoppingCartActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_shopName = findViewById(R.id.tv_shopName);
        RecyclerView recyclerView = findViewById(R.id.cart_recyclerview);
        mShoppingCartAdapter = new ShoppingCartAdapter();
        recyclerView.setAdapter(mShoppingCartAdapter);
        mIv_checked_all = findViewById(R.id.iv_checked_all);
        mIv_checked_all.setOnClickListener(this);
        findViewById(R.id.tv_checked_all).setOnClickListener(this);
        mTv_manage = findViewById(R.id.tv_manage);
        mTv_manage.setOnClickListener(this);
        findViewById(R.id.ll_totalPrice).setOnClickListener(this);
        mTv_totalPrice = findViewById(R.id.tv_totalPrice);
        mTv_settlement = findViewById(R.id.tv_settlement);
        mTv_settlement.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Tapping a row opens the goods' detail page by its bsId.
        mShoppingCartAdapter.setOnItemClickListener((adapter, view, position) ->
                MallDetailActivity.invoke(mShoppingCartAdapter.getData().get(position).getBsId()));
        mShoppingCartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShoppingCartBean.ShoppingCartVoListDTO item = mShoppingCartAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.iv_checked) {
                // Flips the checked flag between 1 and 0 and keeps the quantity.
                updateShoppingCart(item, item.getNum(), item.getIsChecked() == 1 ? 0 : 1);
            } else if (id == R.id.tv_reduce) {
                // Quantity floor of 1: at 1 the minus button only shows a toast and sends no
                // request.
                if (item.getNum() > 1) {
                    updateShoppingCart(item, item.getNum() - 1, item.getIsChecked());
                } else {
                    ToastUtils.showShort("已是最低商品数量~");
                }
            } else if (id == R.id.tv_add) {
                // amount is the ceiling, treated as stock. With num 5 and amount 5 the plus button
                // only shows a toast.
                if (item.getNum() < item.getAmount()) {
                    updateShoppingCart(item, item.getNum() + 1, item.getIsChecked());
                } else {
                    ToastUtils.showShort("商品数量不可超过库存值~");
                }
            } else if (id == R.id.et_num) {
                // Lets the user type a quantity; the popup receives the current number and the
                // stock value.
                new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                        .asCustom(new ShoppingCartNumCenterPopup(mActivity, String.valueOf(item.getNum()), item.getAmount(), content -> {
                            // The popup checks only the stock ceiling; the floor of 1 is kept here.
                            int num = Integer.parseInt(content);
                            if (num < 1) {
                                ToastUtils.showShort("最少数量为1");
                                return;
                            }
                            updateShoppingCart(item, num, item.getIsChecked());
                        })).show();
            }
        });
    }

    @Override
    public void initData() {
        // First fetch; onRestart fetches again.
        findShoppingCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from checkout: the settled goods have left the cart.
        findShoppingCart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_checked_all || id == R.id.tv_checked_all) {
            // There is nothing to select before the cart loads or when it is empty.
            if (mShoppingCartBean == null || mShoppingCartAdapter.getData().isEmpty()) {
                return;
            }
            // selectType 0 selects all, 1 clears all.
            updateShoppingCartSelectAll(mShoppingCartBean.getTotalIsChecked() == 1 ? 1 : 0);
        } else if (id == R.id.tv_manage) {
            // Toggling manage mode sends no request; it only changes the label and the footer
            // button text.
            isManage = !isManage;
            mTv_manage.setText(isManage ? "完成" : "管理");
            bindTotal();
        } else if (id == R.id.ll_totalPrice) {
            // The price breakdown opens only when discount info exists, and only its first entry
            // is shown.
            if (mShoppingCartBean != null && mShoppingCartBean.getDisInfo() != null && !mShoppingCartBean.getDisInfo().isEmpty()) {
                ShoppingCartBean.DisInfoDTO disInfoDTO = mShoppingCartBean.getDisInfo().get(0);
                new XPopup.Builder(mActivity).maxHeight(ScreenUtils.getScreenHeight() / 2)
                        .asCustom(new TotalPriceBottomPopup(mActivity, mShoppingCartBean.getOrigPriceDisplayValue(), disInfoDTO.getDisDisplayName(),
                                disInfoDTO.getDisDisplayValue(), mShoppingCartBean.getTotalCashDisplayValue())).show();
            }
        } else if (id == R.id.tv_settlement) {
            // One button does both jobs, depending on isManage.
            if (isManage) {
                deleteChecked();
            } else {
                settle();
            }
        }
    }

    /**
     * 去结算：只结算已勾选的商品，带上可用的优惠券
     */
    private void settle() {
        // Uses the server's totalCheckedNum rather than counting the adapter's rows.
        if (mShoppingCartBean == null || mShoppingCartBean.getTotalCheckedNum() <= 0) {
            ToastUtils.showShort("请选择要结算的商品");
            return;
        }
        // Stays null when there is no discount info or no coupon package, and OrderEditActivity
        // then receives null.
        String couponReceiveId = null;
        List<ShoppingCartBean.DisInfoDTO> disInfo = mShoppingCartBean.getDisInfo();
        if (disInfo != null && !disInfo.isEmpty() && disInfo.get(0).getCouponPackageVo() != null) {
            couponReceiveId = disInfo.get(0).getCouponPackageVo().getCouponReceiveId();
        }
        // Only the shop id and coupon id are passed; the checked items are not passed here.
        OrderEditActivity.invoke(mShopId, couponReceiveId);
    }

    /**
     * Collects the checked rows from the adapter's current list. Each entry is keyed by bsId plus
     * specification, so the same goods in two specifications are deleted as two entries. Nothing
     * is sent until the user confirms in the popup.
     */
    private void deleteChecked() {
        List<DeleteShoppingCartBean> list = new ArrayList<>();
        for (ShoppingCartBean.ShoppingCartVoListDTO item : mShoppingCartAdapter.getData()) {
            if (item.getIsChecked() == 1) {
                list.add(new DeleteShoppingCartBean(item.getBsId(), item.getSpecification()));
            }
        }
        if (list.isEmpty()) {
            ToastUtils.showShort("请选择要删除的商品");
            return;
        }
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .asCustom(new CommonCenterHintPopup(mActivity, "是否删除所选商品？", new CallBackListener() {
                    @Override
                    public void success() {
                        deleteShoppingCart(list);
                    }
                })).show();
    }

    private void findShoppingCart() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                return ApiUtils.getApiService().findShoppingCart(BaseRequestParams.hashMapParam(RequestParamsUtil.findShoppingCart(mShopId)));
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartBean> result) {
                mShoppingCartBean = result.customData;
                // The empty view is set before the list, so a null or empty list shows it.
                mShoppingCartAdapter.setEmptyView(R.layout.layout_empty_view);
                if (mShoppingCartBean != null) {
                    mTv_shopName.setText(mShoppingCartBean.getShopName());
                    mShoppingCartAdapter.setList(mShoppingCartBean.getShoppingCartVoList());
                } else {
                    mShoppingCartAdapter.setList(null);
                }
                bindTotal();
            }
        });
    }

    /**
     * 全选图标、合计与结算/删除按钮
     */
    private void bindTotal() {
        // Also requires a non-empty list, so an empty cart never shows the check-all icon as on.
        boolean allChecked = mShoppingCartBean != null && mShoppingCartBean.getTotalIsChecked() == 1
                && !mShoppingCartAdapter.getData().isEmpty();
        mIv_checked_all.setImageDrawable(ContextCompat.getDrawable(mActivity, allChecked ? R.mipmap.ic_check_on : R.mipmap.ic_check_off));
        int checkedNum = mShoppingCartBean != null ? mShoppingCartBean.getTotalCheckedNum() : 0;
        // Falls back to "¥ 0" when there is no cart or no total text.
        mTv_totalPrice.setText(mShoppingCartBean != null && mShoppingCartBean.getTotalCashDisplayValue() != null
                ? mShoppingCartBean.getTotalCashDisplayValue() : "¥ 0");
        // With 3 checked items this reads "结算(3)", or "删除(3)" in manage mode.
        mTv_settlement.setText((isManage ? "删除" : "结算") + "(" + checkedNum + ")");
    }

    /**
     * Sends the full new state of one line, its quantity and checked flag, keyed by bsId and
     * specification. The response body is not read; the cart is fetched again instead.
     */
    private void updateShoppingCart(ShoppingCartBean.ShoppingCartVoListDTO item, int num, int isChecked) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalNumBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartTotalNumBean>> getObservable() {
                return ApiUtils.getApiService().updateShoppingCart(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.updateShoppingCart(mShopId, item.getBsId(), item.getSpecification(), num, isChecked)));
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalNumBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalNumBean> result) {
                findShoppingCart();
            }
        });
    }

    /**
     * selectType comes from the check-all click: 0 selects all and 1 clears all.
     */
    private void updateShoppingCartSelectAll(int selectType) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalNumBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartTotalNumBean>> getObservable() {
                return ApiUtils.getApiService().updateShoppingCartSelectAll(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.updateShoppingCartSelectAll(mShopId, selectType)));
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalNumBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalNumBean> result) {
                findShoppingCart();
            }
        });
    }

    /**
     * Shows the server's message, then fetches the cart again so the deleted rows disappear.
     */
    private void deleteShoppingCart(List<DeleteShoppingCartBean> list) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalNumBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartTotalNumBean>> getObservable() {
                return ApiUtils.getApiService().deleteShoppingCart(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.deleteShoppingCart(mShopId, list)));
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalNumBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalNumBean> result) {
                ToastUtils.showShort(result.message);
                findShoppingCart();
            }
        });
    }
}
