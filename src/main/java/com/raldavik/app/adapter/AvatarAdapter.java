/*
 * Loads each string as an image source into the avatar view with Glide. The avatar drawable is
 * shown while loading and on failure.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AvatarAdapter() {
        super(R.layout.item_avatar);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.drawable.avatar).error(R.drawable.avatar).into((ImageView) helper.getView(R.id.avatar));
    }
}
