/*
 * Lists service specifications with name and price, giving one row the selected background.
 * mPosition starts at 0, so the first specification appears selected before any choice;
 * changePosition moves the selection and redraws all rows.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.ServiceDetailBean

class SpecificationAdapter : BaseQuickAdapter<ServiceDetailBean.SpecificationsDTO,BaseViewHolder>(R.layout.item_specification) {
    private var mPosition = 0
    fun changePosition(position:Int){
        this.mPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder : BaseViewHolder, item : ServiceDetailBean.SpecificationsDTO) {
        val layoutPosition = holder.layoutPosition
        // The stored index is compared with layoutPosition, so it refers to the row's current
        // place in the list.
        if(mPosition == layoutPosition){
            holder.itemView.background = context.getDrawable(R.drawable.specification_select_bg)
        }else{
            holder.itemView.background = context.getDrawable(R.drawable.specification_unselect_bg)
        }
        holder.setText(R.id.item_title,item.specification)
             .setText(R.id.item_price,item.priceSplicing)

    }
}
