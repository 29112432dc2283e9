/*
 * Binds booking entries to item_mybooking rows, with the query flag passed at construction
 * choosing the receiving side (1) or the applying side (0). Both paths copy name, title, content,
 * price, remark and booking time as text and load the first attached image. They then switch on
 * status to label the row and to show or hide the cancel and complete buttons, whose taps are
 * routed to the adapter's child click listener.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyBookingItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyBookingItemAdapter extends BaseQuickAdapter<MyBookingItemBean.PageBreakListBean, BaseViewHolder> {

    /**
     * Final, so one adapter instance binds every row with the same side's rules.
     */
    private final int mQueryFlag;

    public MyBookingItemAdapter(int queryFlag) {
        super(R.layout.item_mybooking);
        mQueryFlag = queryFlag;
        // Only cancel and complete are registered for child clicks in this list.
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.complete);
    }

    @Override
    public void convert(BaseViewHolder holder, MyBookingItemBean.PageBreakListBean item) {
        // Flags other than 1 and 0 bind nothing, leaving the row's views unchanged.
        if (mQueryFlag == 1) {
            convertReceiver(holder, item);
        } else if (mQueryFlag == 0) {
            convertSender(holder, item);
        }
    }

    private void convertSender(BaseViewHolder holder, MyBookingItemBean.PageBreakListBean item) {
        String content = item.getContent();
        // The booking time is shown exactly as returned, unlike the appointment list, which parses
        // and reformats its time.
        holder.setText(R.id.tv_book_name, item.getApplicantName())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.content, content)
                .setText(R.id.price, item.getPriceSplicing())
                .setText(R.id.tv_book_mark, item.getRemark())
                .setText(R.id.time, item.getBookTime());

        List<MyBookingItemBean.PageBreakListBean.AnnexListBean> annexList = item.getAnnexList();
        // Only the first annex is used; with a null or empty list no load starts and the image
        // view keeps whatever it showed.
        if (annexList != null && annexList.size() > 0) {
            Glide.with(getContext()).load(annexList.get(0).getAnnexPath())
                    .placeholder(R.drawable.ic_placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder)
                    .into((ImageView) holder.getView(R.id.holder));
        }

        // On the applying side cancel is offered while the booking is in status 0 or 1, and in
        // status 2 only complete is shown with its own label. Statuses 3 and 6 hide both buttons;
        // there is no case for 4 or 5, so those leave the label and buttons unchanged.
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tv_book_status, "已申请");
                holder.setGone(R.id.cancel, false);
                holder.setGone(R.id.complete, true);
                break;
            case 1:
                holder.setText(R.id.tv_book_status, "已预订");
                holder.setGone(R.id.cancel, false);
                holder.setGone(R.id.complete, true);
                break;
            case 2:
                holder.setText(R.id.tv_book_status, "已提货");
                holder.setText(R.id.complete, "确认已提货");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, false);
                break;
            case 3:
                holder.setText(R.id.tv_book_status, "已过期");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, true);
                break;
            case 6:
                holder.setText(R.id.tv_book_status, "已完成");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, true);
                break;
        }
    }

    private void convertReceiver(BaseViewHolder holder, MyBookingItemBean.PageBreakListBean item) {
        String content = item.getContent();
        // Same text binding as the sender path; only the status rules below differ.
        holder.setText(R.id.tv_book_name, item.getApplicantName())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.content, content)
                .setText(R.id.price, item.getPriceSplicing())
                .setText(R.id.tv_book_mark, item.getRemark())
                .setText(R.id.time, item.getBookTime());

        List<MyBookingItemBean.PageBreakListBean.AnnexListBean> annexList = item.getAnnexList();
        if (annexList != null && annexList.size() > 0) {
            Glide.with(getContext()).load(annexList.get(0).getAnnexPath())
                    .placeholder(R.drawable.ic_placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder)
                    .into((ImageView) holder.getView(R.id.holder));
        }

        // The receiving side shows both buttons in status 0 and 1, relabelling complete for the
        // next step in each, and hides both from status 2 onward. Cancel is therefore offered to
        // either side only in status 0 or 1.
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tv_book_status, "已申请");
                holder.setText(R.id.complete, "接受预订");
                holder.setGone(R.id.cancel, false);
                holder.setGone(R.id.complete, false);
                break;
            case 1:
                holder.setText(R.id.tv_book_status, "已预订");
                holder.setText(R.id.complete, "完成提货");
                holder.setGone(R.id.cancel, false);
                holder.setGone(R.id.complete, false);
                break;
            case 2:
                holder.setText(R.id.tv_book_status, "已提货");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, true);
                break;
            case 3:
                holder.setText(R.id.tv_book_status, "已过期");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, true);
                break;
            case 6:
                holder.setText(R.id.tv_book_status, "已完成");
                holder.setGone(R.id.cancel, true);
                holder.setGone(R.id.complete, true);
                break;
        }
    }
}
