/*
 * Renders a two-column mall item list in which each row shows a title, distance, price and a
 * booking mark. The cover image is loaded with Glide into a custom target that sets the row's
 * height from the image's proportions. That target is kept in the image view's tag so that, when
 * the view is recycled, the next binding can cancel the earlier load before starting its own.
 */
package com.raldavik.app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MallListBean;
import com.raldavik.app.util.DisplayUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MallListAdapter extends BaseQuickAdapter<MallListBean.ResultListDTO, BaseViewHolder> {
    public MallListAdapter() {
        super(R.layout.item_mall_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MallListBean.ResultListDTO item) {
        helper.setText(R.id.content, item.getTitle())
                .setText(R.id.distance, item.getDistance())
                .setVisible(R.id.mark, item.getIsBook() != 0)
                .setText(R.id.price, item.getPriceSplicing());
        RoundedImageView imageView = helper.getView(R.id.avatar);
        // For example, a 1080px-wide screen at density 3 gives (1080 - 90) / 2 = 495px; the cast
        // requires the adapter's context to be an Activity.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // two items per row, 30dp of horizontal spacing in total
        lp.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 30.0f)) / 2;
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getCoverImgPath());
        // Clearing the target left by this view's previous binding keeps an earlier row's image
        // from arriving after the view was recycled for this item.
        Object previous = imageView.getTag();
        if (previous instanceof SimpleTarget) {
            Glide.with(getContext()).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // keep the image's aspect ratio for the fixed width
                float scale = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                // An 800x600 image gives a scale of 1.333 and a height of (int)(495 / 1.333) =
                // 371px, with the fraction truncated.
                lp.height = (int) (lp.width / scale);
                imageView.setAdjustViewBounds(true);
                imageView.setImageDrawable(drawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        };
        // The target is stored before the load starts so that the next convert call on this view
        // can find and clear it.
        imageView.setTag(target);
        requestBuilder.into(target);
    }
}
