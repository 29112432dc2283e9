/*
 * Shows one uploaded image per row, loading each annex path into the img view with the placeholder
 * drawable used both while loading and on failure. The image is registered as a child-click target
 * so the host can react to taps on it.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.UploadImgBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommentImgAdapter extends BaseQuickAdapter<UploadImgBean, BaseViewHolder> {

    public CommentImgAdapter() {
        super(R.layout.item_comment_img);
        addChildClickViewIds(R.id.img);
    }

    @Override
    public void convert(BaseViewHolder holder, UploadImgBean item) {
        // SIZE_ORIGINAL makes Glide decode at the source image's own pixel size rather than at the
        // ImageView's measured size.
        Glide.with(getContext()).load(item.getAnnexPath()).placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.img));
    }
}
