/*
 * Shows service sub-categories as icon-and-name cells, tinting one selected cell blue and the rest
 * black. The selected index lives in mPosition, starting at -1 for none, and changePosition
 * replaces it and redraws all cells.
 */
package com.raldavik.app.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.ServiceTypeBean

class ServiceItemAdapter : BaseQuickAdapter<ServiceTypeBean.ChildTagListDTO, BaseViewHolder>(R.layout.item_service_sort) {
    private var mPosition = -1
    fun changePosition(position:Int){
        this.mPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder : BaseViewHolder, item : ServiceTypeBean.ChildTagListDTO) {
        val layoutPosition = holder.layoutPosition

        Glide.with(context).load(item.iconPath).into(holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.title, item.tagName)
        if(mPosition == layoutPosition){
            // Both branches set the color filter, so a recycled view never keeps the tint from the
            // row it showed before.
            holder.getView<ImageView>(R.id.avatar).setColorFilter(context.getColor(R.color.theme_blue))
            holder.setTextColor(R.id.title,context.getColor(R.color.theme_blue))
        }else{
            holder.getView<ImageView>(R.id.avatar).setColorFilter(context.getColor(R.color.black))
            holder.setTextColor(R.id.title,context.getColor(R.color.black))
        }
    }
}
