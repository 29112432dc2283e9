/*
 * Binds activities the user initiated: cover, title, start and end times, a fee label, location,
 * the applied-to-capacity count and a status text. Taps on applyNum and iv_more are reported as
 * child clicks. The more button is visible only for published activities.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ActivitiesInvolvedBean;
import com.raldavik.app.model.UploadImgBean;

public class InitiatedActivityAdapter extends BaseQuickAdapter<ActivitiesInvolvedBean.PageBreakListDTO, BaseViewHolder> {

    public InitiatedActivityAdapter() {
        super(R.layout.item_initiated_view);
        addChildClickViewIds(R.id.applyNum);
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivitiesInvolvedBean.PageBreakListDTO item) {
        // The cover loads only when there is at least one annex. With none, the cover view is
        // cleared back to the placeholder.
        if (item.getAnnexList() != null && item.getAnnexList().size() > 0) {
            RequestManager manager = Glide.with(getContext());
            ((RequestBuilder<?>) manager.load(((UploadImgBean) item.getAnnexList().get(0)).getAnnexPath()).placeholder(R.drawable.ic_placeholder))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder)
                    .into((ImageView) holder.getView(R.id.holder));
        } else {
            ImageView cover = holder.getView(R.id.holder);
            // Clearing cancels any load still pending from the previous bind, so a late image from
            // a recycled row cannot overwrite the placeholder.
            Glide.with(getContext()).clear(cover);
            cover.setImageResource(R.drawable.ic_placeholder);
        }
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.startTime, new StringBuilder("开始时间：").append(item.getTimeLimitStart()).toString())
                .setText(R.id.endTime, new StringBuilder("结束时间：").append(item.getTimeLimitEnd()).toString())
                .setText(R.id.price, item.getIsFree() == 0 ? "收费" : "免费")
                .setText(R.id.location, item.getLocation())
                .setText(R.id.num, item.getApplyPeopleNum() + "/" + item.getPeopleNum());

        // Statuses 1 to 4 each set the status text and the more button. Only status 2 shows the
        // button. For any other status neither is set here, so the views keep their earlier state.
        switch (item.getStatus()) {
            case 1:
                holder.setText(R.id.tv_status, "待审核");
                holder.setVisible(R.id.iv_more,false);
                break;
            case 2:
                holder.setText(R.id.tv_status, "已发布");
                holder.setVisible(R.id.iv_more,true);
                break;
            case 3:
                holder.setText(R.id.tv_status, "已结束");
                holder.setVisible(R.id.iv_more,false);
                break;
            case 4:
                holder.setText(R.id.tv_status, "审核失败");
                holder.setVisible(R.id.iv_more,false);
                break;
        }

    }

}
