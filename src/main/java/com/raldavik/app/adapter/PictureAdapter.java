/*
 * Displays uploaded images as a picture list by loading each bean's annex path into the avatar
 * view of item_picture. A placeholder shows during loading and on error.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.UploadImgBean;

public class PictureAdapter extends BaseQuickAdapter<UploadImgBean, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    public void convert(BaseViewHolder holder, UploadImgBean uploadImgBean) {

        // Both override sizes are MIN_VALUE, Glide's marker for keeping the source dimensions.
        Glide.with(getContext()).load(uploadImgBean.getAnnexPath()).placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.avatar));
    }
}
