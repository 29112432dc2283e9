/*
 * Shows specifications as single-choice chips. The item at layout position mPosition gets the
 * red_circle_4 background on the whole row and red text; every other item gets the gray background
 * and color_3 text. mPosition starts at 0, so the first specification is selected before
 * changePosition is called.
 */
package com.raldavik.app.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.model.SpecificationsBean

class MallSkuAdapter :
    BaseQuickAdapter<SpecificationsBean, BaseViewHolder>(com.raldavik.app.R.layout.item_mall_sku) {
    private var mPosition = 0

    fun changePosition(position: Int) {
        mPosition = position
        // Rebinds all rows so the previously selected chip returns to the gray style.
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: SpecificationsBean) {
        val position = holder.layoutPosition
        holder.setText(com.raldavik.app.R.id.tv_content, item.specification)
        if (mPosition == position) {
            holder.itemView.background = ContextCompat.getDrawable(context, com.raldavik.app.R.drawable.red_circle_4)
            holder.setTextColor(
                com.raldavik.app.R.id.tv_content,
                ContextCompat.getColor(context, com.raldavik.app.R.color.red)
            )
        } else {
            holder.itemView.background =
                ContextCompat.getDrawable(context, com.raldavik.app.R.drawable.gray_f0_circle_4)
            holder.setTextColor(
                com.raldavik.app.R.id.tv_content,
                ContextCompat.getColor(context, com.raldavik.app.R.color.color_3)
            )
        }
    }

}
