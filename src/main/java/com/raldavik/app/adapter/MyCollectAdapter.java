/*
 * Binds saved entries to item_my_collect rows, registering the delete button and the business_view
 * area for child clicks. Only entries whose business type id is 1 or 4 are bound, with the first
 * attached image, title, content and price; any other type leaves the row's views unchanged.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyCollectBean;
import com.raldavik.app.model.UploadImgBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.PageBreakListBean, BaseViewHolder> {

    public MyCollectAdapter() {
        super(R.layout.item_my_collect);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.business_view);
    }

    @Override
    public void convert(BaseViewHolder helper, MyCollectBean.PageBreakListBean item) {
        switch (item.getBsTypeId()) {
            case 1:
            case 4:
                List<UploadImgBean> annexList = item.getAnnexList();
                // The cast back to RequestBuilder<?> lets the chain continue after placeholder;
                // SIZE_ORIGINAL loads the full-size image, and a failed load shows the same
                // placeholder. With no annex the avatar view is not touched.
                if (annexList != null && annexList.size() > 0) {
                    ((RequestBuilder<?>) Glide.with(getContext()).load(annexList.get(0).getAnnexPath()).placeholder(R.drawable.ic_placeholder))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .error(R.drawable.ic_placeholder)
                            .into((ImageView) helper.getView(R.id.item_avatar));
                }
                helper.setText(R.id.item_title, item.getTitle())
                        .setText(R.id.item_content, item.getContent())
                        .setText(R.id.item_price, item.getPriceSplicing());
                break;
        }
    }
}
