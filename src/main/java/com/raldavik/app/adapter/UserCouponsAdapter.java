/*
 * Binds coupon entries to item_user_coupons rows in one of two modes fixed at construction: the
 * user's own coupons, or coupons open for claiming. The mode picks which date pair and label the
 * row shows, and whether status 3 gets the failure mark. Whether a discount string is present
 * picks between the discount block and the amount block.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MerchantCouponsBean;
import com.raldavik.app.util.DataUtils;

public class UserCouponsAdapter extends BaseQuickAdapter<MerchantCouponsBean.PageBreakListBean, BaseViewHolder> {
    /**
     * True for the user's own coupons. It chooses the validity dates over the claim window and
     * enables the status-3 failure mark.
     */
    private boolean mIsMine;
    public UserCouponsAdapter(boolean isMine) {
        super(R.layout.item_user_coupons);
        // Taps on the shop title reach the adapter's child click listener.
        addChildClickViewIds(R.id.tv_coupons_title);
        mIsMine = isMine;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MerchantCouponsBean.PageBreakListBean item) {
        // Coupon type 1 is a service coupon and any other type a goods coupon; an empty discount
        // gives the deduction wording. For example, type 1 with no discount shows 服务优惠, and type 2
        // with a discount shows 商品折扣.
        helper.setText(R.id.tv_coupons_title, item.getShopName())
                .setText(R.id.tv_coupons_type, item.getCouponType() == 1 ? (TextUtils.isEmpty(item.getDiscount()) ? "服务优惠" :"服务折扣"):(TextUtils.isEmpty(item.getDiscount()) ? "商品优惠" :"商品折扣"))
                .setText(R.id.tv_coupons_num, "已有" + item.getReceivedNumber() + "人领取")
                .setText(R.id.tv_coupons_time, mIsMine ? item.getValidTime() + "-" + item.getInvalidTime() :item.getReceiveValidTime() + "-" + item.getReceiveInvalidTime())
                .setText(R.id.tv_amountMin, "满" + DataUtils.replace(item.getAmountMin()) + "元可用")
                .setText(R.id.tv_amount, DataUtils.replace(item.getDeductionCount()))
                .setText(R.id.tv_use_time, mIsMine ? "使用期限：" : "领取时间：")
                .setText(R.id.distance,item.getDistanceDisplay());
        // Exactly one of the discount and amount blocks is shown. tv_discount is filled in both
        // cases, with the grant number when there is no discount.
        if (!TextUtils.isEmpty(item.getDiscount())){
            helper.setGone(R.id.ll_discount,false);
            helper.setGone(R.id.ll_amount,true);
            helper.setText(R.id.tv_discount, item.getDiscount());
        } else {
            helper.setGone(R.id.ll_discount,true);
            helper.setGone(R.id.ll_amount,false);
            helper.setText(R.id.tv_discount, item.getGrantNumber());
        }
        // Both branches set iv_failure because rows are recycled. setVisible false keeps the
        // icon's space in the layout.
        if (mIsMine){
            if (item.getStatus() == 3) {
                helper.setVisible(R.id.iv_failure,true);
            } else {
                helper.setVisible(R.id.iv_failure,false);
            }
        }else {
            helper.setVisible(R.id.iv_failure,false);
        }


    }
}
