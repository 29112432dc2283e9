package com.raldavik.app.adapter;

import android.support.v4.media.b_2;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.UploadImgBean;

/**
 * Shows uploaded images, one per cell. Binding sets the image only.
 */
public class PictureAdapter extends BaseQuickAdapter<UploadImgBean, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    /**
     * The whole bean is handed to the loader. Integer.MIN_VALUE is Glide's SIZE_ORIGINAL.
     */
    @Override
    public void convert(BaseViewHolder holder, UploadImgBean uploadImgBean) {

        ((RequestBuilder<?>) b_2.l(uploadImgBean, Glide.with(getContext()), R.drawable.ic_placeholder))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).f(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.avatar));
    }
}
