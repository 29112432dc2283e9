/*
 * Binds each service-order entry to an item_myappointment row in one of two ways, chosen by the
 * query flag given at construction: 1 binds the receiving side and 0 the applying side. Both paths
 * fill the same name, title, specification, price, remark, time and first-image views. Each then
 * switches on the order status to set the status label and decide which of the cancel, complete
 * and updateTime buttons are visible. Taps on those buttons go to the base adapter's child click
 * listener, so the visibility set here decides which actions a user can start from a row.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ServiceOrderBean;
import com.raldavik.app.util.DateTimeUtil;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MyAppointmentItemAdapter extends BaseQuickAdapter<ServiceOrderBean.PageBreakListBean, BaseViewHolder> {

    /**
     * Fixed at construction, it selects the binding path convert uses for every row of this
     * adapter.
     */
    private int mQueryFlag;

    public MyAppointmentItemAdapter(int queryFlag) {
        super(R.layout.item_myappointment);
        mQueryFlag = queryFlag;
        // Registering these ids sends taps on the three buttons, with the row position, to the
        // item child click listener; each convert path decides per status which of them are
        // visible.
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.complete);
        addChildClickViewIds(R.id.updateTime);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceOrderBean.PageBreakListBean item) {
        // Only flags 1 and 0 bind anything; any other value leaves the row's views as inflated or
        // as an earlier binding left them.
        if (mQueryFlag == 1) {
            convertReceiver(helper, item);
        } else if (mQueryFlag == 0) {
            convertSender(helper, item);
        }
    }

    // 申请，已预约，已服务,已评价，已完成，已过期
    private void convertSender(BaseViewHolder helper, ServiceOrderBean.PageBreakListBean item) {
        // String concatenation turns a null name or phone into the text null instead of throwing.
        String name = item.getApplicantName() + " " + item.getApplicantPhone();
        // The specification text is hidden when the specification list has exactly one entry, so
        // one entry hides it and two show it; getSpecifications must not return null here. The
        // remark block is hidden when the remark is null or empty.
        helper.setText(R.id.tv_reserve_name, name)
                .setText(R.id.title, item.getTitle())
                .setText(R.id.tv_specification, item.getSpecification())
                .setGone(R.id.tv_specification, item.getSpecifications().size() == 1)
                .setText(R.id.price, item.getPriceSplicing())
                .setText(R.id.tv_reserve_mark, item.getRemark())
                .setGone(R.id.ll_remark, TextUtils.isEmpty(item.getRemark()));

        // The reserve time arrives as text that must match the yyyy/MM/dd HH:mm:ss pattern; it is
        // parsed to a timestamp first and only then reformatted by DateTimeUtil for display.
        String s = DateTimeUtil.secToDateDTF_y_M_d_m(DateTimeUtil.getStringToTimestamp(item.getReserveTime(), "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.time, s);

        List<ServiceOrderBean.PageBreakListBean.AnnexListBean> annexList = item.getAnnexList();
        // Only the first annex is loaded; with a null or empty list no request starts and the
        // ImageView is not changed. SIZE_ORIGINAL asks Glide for the full-size image rather than
        // one scaled to the view, and a failed load also shows the placeholder.
        if (annexList != null && annexList.size() > 0) {
            Glide.with(getContext()).load(annexList.get(0).getAnnexPath())
                    .placeholder(R.drawable.ic_placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder)
                    .into((ImageView) helper.getView(R.id.holder));
        }

        // On the applying side only two statuses offer an action: status 0 shows just updateTime,
        // and status 2 shows complete with its own label. Statuses 1, 3, 4 and 6 hide all three
        // buttons, cancel is hidden in every case, and every case uses the same status colour. A
        // status with no case, such as 5, leaves the label and buttons unchanged.
        switch (item.getStatus()) {
            case 0:// 0已申请
                helper.setText(R.id.tv_reserve_status, "已申请");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, false);
                break;
            case 1:// 1已预约
                helper.setText(R.id.tv_reserve_status, "已预约");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 2:// 2已服务
                helper.setText(R.id.tv_reserve_status, "已服务");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6));
                // The label is set on each bind of this status so it does not depend on the
                // layout's default text for the complete view.
                helper.setText(R.id.complete, "确认已服务");
                helper.setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, false);
                helper.setGone(R.id.updateTime, true);
                break;
            case 3:// 3已过期
                helper.setText(R.id.tv_reserve_status, "已过期");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 4:// 4已评价
                helper.setText(R.id.tv_reserve_status, "已评价");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 6:// 6已完成
                helper.setText(R.id.tv_reserve_status, "已完成");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
        }
    }

    //已申请, 已预约 已服务 已评价 已完成 已过期
    private void convertReceiver(BaseViewHolder helper, ServiceOrderBean.PageBreakListBean item) {
        // Identical to the sender path up to the status switch; only the button rules below
        // differ.
        String name = item.getApplicantName()+ " " + item.getApplicantPhone();
        helper.setText(R.id.tv_reserve_name, name)
                .setText(R.id.title, item.getTitle())
                .setText(R.id.tv_specification, item.getSpecification())
                .setGone(R.id.tv_specification, item.getSpecifications().size() == 1)
                .setText(R.id.price, item.getPriceSplicing())
                .setText(R.id.tv_reserve_mark, item.getRemark())
                .setGone(R.id.ll_remark, TextUtils.isEmpty(item.getRemark()));

        // Same parsing as the sender path, so the reserve time text must match the same pattern
        // here too.
        String s = DateTimeUtil.secToDateDTF_y_M_d_m(DateTimeUtil.getStringToTimestamp(item.getReserveTime(), "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.time, s);

        List<ServiceOrderBean.PageBreakListBean.AnnexListBean> annexList = item.getAnnexList();
        if (annexList != null && annexList.size() > 0) {
            Glide.with(getContext()).load(annexList.get(0).getAnnexPath())
                    .placeholder(R.drawable.ic_placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder)
                    .into((ImageView) helper.getView(R.id.holder));
        }

        // On the receiving side the complete button carries the next step: in status 0 it is
        // labelled for accepting the appointment and in status 1 for finishing the service, and
        // updateTime stays visible in both. From status 2 on, all buttons are hidden; cancel is
        // hidden in every case.
        switch (item.getStatus()) {
            case 0:// 0已申请
                helper.setText(R.id.tv_reserve_status, "已申请");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6));
                helper.setText(R.id.complete, "接受预约");
                helper.setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, false);
                helper.setGone(R.id.updateTime, false);
                break;
            case 1:// 1已预约
                helper.setText(R.id.tv_reserve_status, "已预约");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6));
                helper.setText(R.id.complete, "完成服务");
                helper.setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, false);
                helper.setGone(R.id.updateTime, false);
                break;
            case 2:// 2已服务
                helper.setText(R.id.tv_reserve_status, "已服务");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 3:// 3已过期
                helper.setText(R.id.tv_reserve_status, "已过期");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 4:// 4已评价
                helper.setText(R.id.tv_reserve_status, "已评价");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
            case 6:// 6已完成
                helper.setText(R.id.tv_reserve_status, "已完成");
                helper.setTextColor(R.id.tv_reserve_status, ContextCompat.getColor(getContext(), R.color.color_6)).setGone(R.id.cancel, true);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.updateTime, true);
                break;
        }
    }

}
