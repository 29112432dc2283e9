/*
 * Lists a merchant's coupons, each with a title, received and pending counts, validity period and
 * type, plus a status label whose background and action buttons depend on the coupon's status. The
 * end, start and delete buttons are registered as child click views, so taps on them reach the
 * adapter's child-click listener.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MerchantCouponsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MerchantCouponsAdapter extends BaseQuickAdapter<MerchantCouponsBean.PageBreakListBean, BaseViewHolder> {
    public MerchantCouponsAdapter() {
        super(R.layout.item_merchant_coupons);
        // Without these registrations the three buttons would not trigger the adapter's
        // child-click callback.
        addChildClickViewIds(R.id.tv_coupons_end);
        addChildClickViewIds(R.id.tv_coupons_start);
        addChildClickViewIds(R.id.tv_coupons_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, MerchantCouponsBean.PageBreakListBean item) {
        // A non-empty discount gives a title such as 8折-满100元可用; otherwise the deduction amount is
        // shown with a ¥ sign, as in ¥10-满100元可用.
        helper.setText(R.id.tv_coupons_title, !TextUtils.isEmpty(item.getDiscount()) ? item.getDiscount() + "折-满" + item.getAmountMin() + "元可用" :
                new StringBuilder("¥").append(item.getDeductionCount()).append("-满").append(item.getAmountMin()).append("元可用").toString())
                .setText(R.id.tv_coupons_num, new StringBuilder("已领取").append(item.getReceivedNumber()).append("份/待兑换").append(item.getToBeUsedNumber()).append("张").toString())
                .setText(R.id.tv_coupons_time, item.getReceiveValidTime() + "-" + item.getReceiveInvalidTime())
                .setText(R.id.tv_coupons_type, item.getCouponType() == 1 ? (TextUtils.isEmpty(item.getDiscount())?"服务优惠":"服务折扣") :
                        (TextUtils.isEmpty(item.getDiscount())?"商品优惠":"商品折扣"));
        // Status 1 shows the start and delete buttons, status 2 shows only the end button, and
        // status 3 hides all three. Any other status leaves the label text, background and button
        // visibility as the recycled view last had them.
        switch (item.getStatus()) {
            case 1: //待生效
                helper.setText(R.id.tv_tv_coupons_label, "待生效");
                helper.setBackgroundResource(R.id.tv_tv_coupons_label, R.drawable.gray_c4_circle_4);
                helper.setGone(R.id.tv_coupons_end, true);
                helper.setGone(R.id.tv_coupons_start, false);
                helper.setGone(R.id.tv_coupons_delete, false);
                break;
            case 2: //有效
                helper.setText(R.id.tv_tv_coupons_label, "有效");
                helper.setBackgroundResource(R.id.tv_tv_coupons_label, R.drawable.green_circle_4);
                helper.setGone(R.id.tv_coupons_end, false);
                helper.setGone(R.id.tv_coupons_start, true);
                helper.setGone(R.id.tv_coupons_delete, true);
                break;
            case 3://已结束
                helper.setText(R.id.tv_tv_coupons_label, "已结束");
                helper.setBackgroundResource(R.id.tv_tv_coupons_label, R.drawable.gray_c4_circle_4);
                helper.setGone(R.id.tv_coupons_end, true);
                helper.setGone(R.id.tv_coupons_start, true);
                helper.setGone(R.id.tv_coupons_delete, true);
                break;
        }
    }
}
