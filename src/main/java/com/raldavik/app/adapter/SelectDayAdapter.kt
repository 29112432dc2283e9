/*
 * Renders a list of schedule days, each showing its week name and reserve date, and highlights at
 * most one row as selected. The selection is one stored adapter position; changePosition replaces
 * it and redraws every row, so the old highlight is cleared and the new one applied.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.SelectTimeBean

class SelectDayAdapter : BaseQuickAdapter<SelectTimeBean.ScheduleDTO,BaseViewHolder>(R.layout.item_select_day) {
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until a position is chosen.
     */
    private var mPosition = -1
    fun changePosition(position:Int){
        this.mPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder : BaseViewHolder, item : SelectTimeBean.ScheduleDTO) {
        val layoutPosition = holder.layoutPosition
        if(mPosition == layoutPosition){
            holder.itemView.background = context.getDrawable(R.drawable.blue_light_circle_4)
            holder.setTextColor(R.id.tv_name,context.getColor(R.color.theme_blue))
            holder.setTextColor(R.id.tv_time,context.getColor(R.color.theme_blue))
        }else{
            holder.itemView.background = context.getDrawable(R.drawable.gray_f0_circle_4)
            holder.setTextColor(R.id.tv_name,context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time,context.getColor(R.color.black))
        }
        holder.setText(R.id.tv_name,item.weekName)
            .setText(R.id.tv_time,item.reserveDate)

    }
}
