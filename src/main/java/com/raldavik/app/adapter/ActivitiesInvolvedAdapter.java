/*
 * Binds each activity the user has signed up for to one list row. The row shows the first
 * attachment as its cover, then the title, start and end times, and fee label. It also shows the
 * location, an optional remark, the sign-up time and a status label. The label's colour follows
 * the status.
 */
package com.raldavik.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ActivitiesInvolvedBean;
import com.raldavik.app.model.UploadImgBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 涉及活动
 */
public class ActivitiesInvolvedAdapter extends BaseQuickAdapter<ActivitiesInvolvedBean.PageBreakListDTO, BaseViewHolder> {

    /**
     * Every row is inflated from item_activities_involved; the view ids used in convert must exist
     * in that layout.
     */
    public ActivitiesInvolvedAdapter() {
        super(R.layout.item_activities_involved);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivitiesInvolvedBean.PageBreakListDTO item) {
        // Only the first attachment is shown. With a null or empty list the cover view is cleared
        // and shows the placeholder.
        List<UploadImgBean> uploadImgBeans = item.getAnnexList();
        if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
            // Glide.with ties the load to the adapter's context, so the request stops with that
            // context's lifecycle.
            RequestManager requestManager = Glide.with(getContext());
            // Integer.MIN_VALUE keeps the original image size
            RequestBuilder<Drawable> requestBuilder =
                    requestManager.load(uploadImgBeans.get(0).getAnnexPath()).placeholder(R.drawable.ic_placeholder)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .error(R.drawable.ic_placeholder);
            requestBuilder.into((ImageView) helper.getView(R.id.holder));
        } else {
            // Rows are recycled, so clearing the Glide target cancels any load still pending from
            // an earlier item before the placeholder is set; otherwise that load could later
            // overwrite it.
            ImageView holder = helper.getView(R.id.holder);
            Glide.with(getContext()).clear(holder);
            holder.setImageResource(R.drawable.ic_placeholder);
        }
        // isFree 0 shows 收费 and any other value shows 免费. The remark text is always set, but the
        // view is gone when the remark is null or empty, so no bare 备注： prefix appears.
        helper.
                setText(R.id.title, item.getTitle())
                .setText(R.id.startTime,"开始时间："+item.getTimeLimitStart())
                .setText(R.id.endTime,"结束时间："+item.getTimeLimitEnd())
                .setText(R.id.price,item.getIsFree() == 0 ? "收费":"免费")
                .setText(R.id.location,item.getLocation())
                .setText(R.id.remark,"备注："+item.getRemark())
                .setGone(R.id.remark, TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.time,"报名时间 "+item.getRegistTime());
//                状态（0待确认 1已同意 2已拒绝 3已结束）
        switch (item.getStatus()) {
            // Only statuses 0 to 3 set the label. Any other value leaves the text and background
            // from the row's previous binding.
            case 0:
                helper.setText(R.id.success, "待确认");
                helper.setBackgroundResource(R.id.success, R.drawable.light_blue_circle_2);
                break;
            case 1:
                helper.setText(R.id.success, "已同意");
                helper.setBackgroundResource(R.id.success, R.drawable.light_blue_circle_2);
                break;
            case 2:
                helper.setText(R.id.success, "已拒绝");
                helper.setBackgroundResource(R.id.success, R.drawable.red_circle_2);
                break;
            case 3:
                helper.setText(R.id.success, "已结束");
                helper.setBackgroundResource(R.id.success, R.drawable.gray_c4_circle_2);
                break;
        }
    }

}
