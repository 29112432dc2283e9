/*
 * Binds category tabs and styles each one by its selection flag: a selected tab is theme blue and
 * bold and shows its bottom line, while any other tab uses color_3 at normal weight with the line
 * hidden.
 */
package com.raldavik.app.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MallBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MallTabAdapter extends BaseQuickAdapter<MallBean.FatherTagListDTO, BaseViewHolder> {
    public MallTabAdapter() {
        super(R.layout.item_mall_tab);
    }

    @Override
    public void convert(BaseViewHolder helper, MallBean.FatherTagListDTO item) {
        TextView title = helper.getView(R.id.title);
        helper.setText(R.id.title, item.getTagName());
        // Both branches set the color, line and typeface, so a recycled tab view never keeps the
        // previous tab's styling.
        if (item.isSelect()) {
            helper.setTextColor(R.id.title, getContext().getResources().getColor(R.color.theme_blue))
                    .setGone(R.id.bottomLine, false);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_3))
                    .setGone(R.id.bottomLine, true);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
