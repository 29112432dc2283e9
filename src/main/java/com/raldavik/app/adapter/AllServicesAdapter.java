/*
 * Binds each of the user's services to a row. The row shows its first image, title, content, first
 * specification price and release time. A status label and a set of action buttons depend on the
 * review state. Taps on the edit, up, down and delete buttons reach whatever child-click listener
 * is set on the adapter.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AllServicesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AllServicesAdapter extends BaseQuickAdapter<AllServicesBean.PageBreakListBean, BaseViewHolder> {
    public AllServicesAdapter() {
        super(R.layout.item_all_service);
        // Registering these ids is what makes the buttons report through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.edit,R.id.up, R.id.down, R.id.delete);
    }

    @Override
    public void convert(BaseViewHolder helper, AllServicesBean.PageBreakListBean item) {
        RequestManager m = Glide.with(getContext());
        // get(0) expects at least one attachment; an empty list throws here.
        m.load(item.getAnnexList().get(0).getAnnexPath())
                .placeholder(R.drawable.ic_placeholder)
                // Integer.MIN_VALUE keeps the original image size
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent())
                .setText(R.id.price, item.getSpecifications().isEmpty() ? "": item.getSpecifications().get(0).getPriceSplicing())
                .setText(R.id.distance, item.getReleaseTime());
//        状态（1待审核 2已发布 3已下架 4审核失败）
        switch (item.getStatus()) {
            // setGone true hides a button. Status 1 hides every action, and status 2 shows only
            // down.
            case 1:
                helper.setGone(R.id.edit, true);
                helper.setGone(R.id.up, true);
                helper.setGone(R.id.down, true);
                helper.setGone(R.id.delete, true);
                helper.setText(R.id.tv_orderType, "待审核");
                helper.setBackgroundResource(R.id.tv_orderType, R.drawable.light_blue_circle_2);
                break;
            case 2:
                helper.setGone(R.id.edit, true);
                helper.setGone(R.id.up, true);
                helper.setGone(R.id.down, false);
                helper.setGone(R.id.delete, true);
                helper.setText(R.id.tv_orderType, "已发布");
                helper.setBackgroundResource(R.id.tv_orderType, R.drawable.green_circle_2);
                break;
            // Status 3 shows edit, up and delete; status 4 shows edit and delete. Values outside 1
            // to 4 leave the buttons and label from the row's previous binding.
            case 3:
                helper.setGone(R.id.edit, false);
                helper.setGone(R.id.up, false);
                helper.setGone(R.id.down, true);
                helper.setGone(R.id.delete, false);
                helper.setText(R.id.tv_orderType, "已下架");
                helper.setBackgroundResource(R.id.tv_orderType, R.drawable.gray_c4_circle_2);
                break;
            case 4:
                helper.setGone(R.id.edit, false);
                helper.setGone(R.id.up, true);
                helper.setGone(R.id.down, true);
                helper.setGone(R.id.delete, false);
                helper.setText(R.id.tv_orderType, "审核失败");
                helper.setBackgroundResource(R.id.tv_orderType, R.drawable.red_circle_2);
                break;
        }
    }
}
