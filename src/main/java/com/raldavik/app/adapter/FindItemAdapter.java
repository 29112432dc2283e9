/*
 * Binds feed posts to rows with author avatar, name, community, content, location, time, comment
 * and like counts, and a liked or unliked icon. Each bind first hides the three attachment
 * containers. setImages then reveals one of them: a video thumbnail, a single image, or a row of
 * three images, chosen by annex type and count. Taps on the item_wight view reach the host as
 * child clicks.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FindItemBean;
import com.raldavik.app.model.UploadImgBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FindItemAdapter extends BaseQuickAdapter<FindItemBean.ResultListDTO, BaseViewHolder> {
    public FindItemAdapter() {
        super(R.layout.item_find_view);
        addChildClickViewIds(R.id.item_wight);
    }

    /**
     * Hides all three attachment containers; convert calls this before anything else so a recycled
     * row never keeps the previous post's attachment layout.
     */
    private void setGone(BaseViewHolder holder) {
        holder.setGone(R.id.ll_1, true);
        holder.setGone(R.id.ll_2, true);
        holder.setGone(R.id.ll_3, true);
    }

    /**
     * Expects a non-empty annexList; convert only calls it after checking that, since index 0 is
     * always read. The video branch shows ll_2 and loads the first annex into iv_player as its
     * still image.
     */
    private void setImages(BaseViewHolder holder, List<UploadImgBean> annexList, boolean is_VideoType) {
        if (is_VideoType) {
            holder.setGone(R.id.ll_2, false);
            RequestManager requestManager = Glide.with(getContext());
            ((RequestBuilder<?>) requestManager.load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_defult))
                    .error(R.drawable.ic_defult)
                    .into((ImageView) holder.getView(R.id.iv_player));
        } else {
            // One or two images show only the first image in ll_1, so for two images the second is
            // not displayed. Three or more fill iv2 to iv4 from the first three entries, so for
            // five images entries 3 and 4 are not shown.
            if (annexList.size() < 3) {
                holder.setGone(R.id.ll_1, false);
                RequestManager requestManager = Glide.with(getContext());
                ((RequestBuilder<?>) requestManager.load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_defult))
                        .error(R.drawable.ic_defult)
                        .into((ImageView) holder.getView(R.id.iv1));
            } else {
                holder.setGone(R.id.ll_3, false);
                RequestManager requestManager = Glide.with(getContext());
                ((RequestBuilder<?>) requestManager.load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_defult))
                        .error(R.drawable.ic_defult)
                        .into((ImageView) holder.getView(R.id.iv2));
                RequestManager requestManager1 = Glide.with(getContext());
                ((RequestBuilder<?>) requestManager1.load(annexList.get(1).getAnnexPath()).placeholder(R.drawable.ic_defult))
                        .error(R.drawable.ic_defult)
                        .into((ImageView) holder.getView(R.id.iv3));
                RequestManager requestManager2 = Glide.with(getContext());
                ((RequestBuilder<?>) requestManager2.load(annexList.get(2).getAnnexPath()).placeholder(R.drawable.ic_defult))
                        .error(R.drawable.ic_defult)
                        .into((ImageView) holder.getView(R.id.iv4));
            }
        }
    }


    @Override
    public void convert(BaseViewHolder holder, FindItemBean.ResultListDTO item) {
        setGone(holder);
        Glide.with(getContext()).load(item.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into((ImageView) holder.getView(R.id.avatar));
        // The location row is gone when the location is null or empty, since TextUtils.isEmpty
        // covers both.
        holder.setText(R.id.name, item.getPetName())
                .setText(R.id.community, item.getCommunityName())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.ll_location, TextUtils.isEmpty(item.getLocation()))
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_time, item.getReleaseTime())
                .setText(R.id.tv_commentNum, String.valueOf(item.getCommentNum()))
                .setText(R.id.tv_likeNum, String.valueOf(item.getKudosNum()));

        // Any positive isKudos value selects the liked icon; zero or a negative value selects the
        // unliked icon.
        if (item.getIsKudos() > 0)
            holder.setImageResource(R.id.ic_lick_iv, R.mipmap.ic_like_yes);
        else
            holder.setImageResource(R.id.ic_lick_iv, R.mipmap.ic_like_no);
        String annexType = item.getAnnexType();//附件类型
        List<UploadImgBean> annexList = item.getAnnexList();
        if (annexList != null && annexList.size() > 0) {
            // Only the exact string "img" counts as images; any other annex type, including null,
            // takes the video branch in setImages.
            boolean isImageType = "img".equals(annexType);
            setImages(holder, annexList, !isImageType);
        }
    }
}
