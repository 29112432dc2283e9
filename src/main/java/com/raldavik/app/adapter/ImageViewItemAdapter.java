/*
 * Shows each upload image from its annex path in the avatarImg view.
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
import com.raldavik.app.model.UploadImgBean;

public class ImageViewItemAdapter extends BaseQuickAdapter<UploadImgBean,BaseViewHolder> {

    public ImageViewItemAdapter() {
        super(R.layout.item_image_view);
    }

    @Override
    public void convert(BaseViewHolder holder, UploadImgBean item) {
        // SIZE_ORIGINAL makes Glide decode the image at its full size rather than the view's size.
        // The placeholder is shown while loading and on error.
        RequestManager manager = Glide.with(getContext());
        ((RequestBuilder<?>) manager.load(item.getAnnexPath()).placeholder(R.drawable.ic_placeholder))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.avatarImg));
    }
}
