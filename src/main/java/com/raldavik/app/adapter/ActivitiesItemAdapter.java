/*
 * Binds each popular activity to a card. The card shows the title, address, sign-up count against
 * capacity, organiser name and avatar, fee label and start time. It also shows up to three
 * attachment images. Each bind first hides all three image containers, then setImages reveals the
 * one that fits the attachment count. Rows without attachments show no image block.
 */
package com.raldavik.app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ActivitiesItemBean;
import com.raldavik.app.model.UploadImgBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 热门活动
 */
public class ActivitiesItemAdapter extends BaseQuickAdapter<ActivitiesItemBean.ResultListDTO, BaseViewHolder> {

    public ActivitiesItemAdapter() {
        super(R.layout.item_activities_view);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivitiesItemBean.ResultListDTO item) {
        // The reset must run before setImages, because recycled holders may still show a container
        // opened for an earlier item.
        setGone(helper);
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.address, item.getAddress())
                .setText(R.id.enterName,"已报名 " + item.getApplyPeopleNum() + "/" + item.getPeopleNum())
                .setText(R.id.name, item.getPetName())
                .setText(R.id.cost, item.getIsFree() == 0?"收费":"免费")
                .setVisible(R.id.cost, item.getIsFree() != 0)
                .setText(R.id.time, item.getTimeLimitStart());
        Glide.with(getContext()).load(item.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into((ImageView) helper.getView(R.id.avatar));

        List<UploadImgBean> data = item.getAnnexList();
        if (data != null && data.size()>0){
            setImages(helper, data);
        }
    }

    /**
     * The caller only invokes this with a non-empty list, so get(0) always has an entry.
     */
    private void setImages(BaseViewHolder helper, List<UploadImgBean> annexList) {
        // One or two attachments show only the first, in ll_1. For example, two attachments still
        // give a single image.
        if (annexList.size() < 3){
            helper.setGone(R.id.ll_1, false);

            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder =
                    requestManager.load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_defult)
                            .error(R.drawable.ic_defult);
            requestBuilder.into((ImageView) helper.getView(R.id.iv1));
        }else {
            helper.setGone(R.id.ll_3, false);

            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder =
                    requestManager.load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_defult)
                            .error(R.drawable.ic_defult);
            requestBuilder.into((ImageView) helper.getView(R.id.iv2));


            RequestManager requestManager2 = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder2 =
                    requestManager2.load(annexList.get(1).getAnnexPath()).placeholder(R.drawable.ic_defult)
                            .error(R.drawable.ic_defult);
            requestBuilder2.into((ImageView) helper.getView(R.id.iv3));


            RequestManager requestManager3 = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder3 =
                    requestManager3.load(annexList.get(2).getAnnexPath()).placeholder(R.drawable.ic_defult)
                            .error(R.drawable.ic_defult);
            requestBuilder3.into((ImageView) helper.getView(R.id.iv4));
        }
    }

    /**
     * Passing true to setGone hides each container; ll_2 is hidden here and never shown by this
     * adapter.
     */
    private void setGone(BaseViewHolder helper) {
        helper.setGone(R.id.ll_1, true);
        helper.setGone(R.id.ll_2, true);
        helper.setGone(R.id.ll_3, true);
    }
}
