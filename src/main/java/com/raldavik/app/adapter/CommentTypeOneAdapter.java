/*
 * Lists tag names as text and marks the selected tag by colour and size: red at 16dp when
 * isSelect() is true, black at 14dp otherwise. Both branches set colour and size, so a recycled
 * row never keeps the previous item's styling.
 */
package com.raldavik.app.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommentTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommentTypeOneAdapter extends BaseQuickAdapter<CommentTypeBean, BaseViewHolder> {

    public CommentTypeOneAdapter() {
        super(R.layout.item_comment_type_one);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentTypeBean item) {
        holder.setText(R.id.tv_content,item.getTagName());
        // The TextView is fetched directly because the holder's chained setters have no size
        // setter taking a unit.
        TextView tv=(TextView)holder.getView(R.id.tv_content);
        if(item.isSelect()){
            holder.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.red));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        }
        else{
            holder.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        }
    }
}
