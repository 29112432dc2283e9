/*
 * Renders the time slots of a day, disabling slots whose operFlag is 0 and highlighting one
 * selected slot among the rest. The selection is one stored position, changed through
 * changePosition, which redraws all rows.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.SelectTimeBean

class SelectTimeAdapter : BaseQuickAdapter<SelectTimeBean.TimeInfoListDTO, BaseViewHolder>(R.layout.item_select_time) {
    private var mPosition = -1
    fun changePosition(position:Int){
        this.mPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder : BaseViewHolder, item : SelectTimeBean.TimeInfoListDTO) {
        val layoutPosition = holder.layoutPosition
        // An operFlag of 0 greys the slot and disables its view whatever mPosition holds, so an
        // unavailable slot never shows as selected.
        if(item.operFlag == 0){
            holder.itemView.background = context.getDrawable(R.drawable.gray_d6_circle_4)
            holder.itemView.isEnabled = false
        }else{
            // Enabling explicitly is needed because row views are recycled and may arrive disabled
            // from an earlier unavailable slot.
            holder.itemView.isEnabled = true
            if(mPosition == layoutPosition){
                holder.itemView.background = context.getDrawable(R.drawable.blue_light_circle_4)
                holder.setTextColor(R.id.tv_time,context.getColor(R.color.theme_blue))
            }else{
                holder.itemView.background = context.getDrawable(R.drawable.white_circle_4)
                holder.setTextColor(R.id.tv_time,context.getColor(R.color.black))
            }
        }
        holder.setText(R.id.tv_time,item.timeInfo)

    }
}
