/*
 * Shows price ranges (mFlag 1, text from priceRange) or distance options (mFlag 2, text from
 * distanceName) as single-choice chips in renting_content. The chip at layout position mPosition
 * gets white text on blue_circle_4, and the others get color_6 text on gray_f0_circle_4. mPosition
 * starts at -1, so nothing is selected until changePosition is called.
 */
package com.raldavik.app.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.PriceRangeBean

class RangeAdapter(private val mFlag: Int) : BaseQuickAdapter<PriceRangeBean, BaseViewHolder>(R.layout.item_range) {
    private var mPosition = -1

    fun changePosition(position: Int) {
        mPosition = position
        // Rebinds every row so the old selection loses its blue style.
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: PriceRangeBean) {
        val position = holder.layoutPosition
        // For any mFlag other than 1 or 2, convert binds nothing for that row.
        when (mFlag) {
            1 -> {
                holder.setText(R.id.renting_content, item.priceRange)
                // Text color and background are set in both branches so a recycled row never keeps
                // the other state.
                if (mPosition == position) {
                    holder.setTextColor(
                        R.id.renting_content,
                        ContextCompat.getColor(context, R.color.white)
                    )
                    holder.setBackgroundResource(R.id.renting_content, R.drawable.blue_circle_4)
                } else {
                    holder.setTextColor(
                        R.id.renting_content,
                        ContextCompat.getColor(context, R.color.color_6)
                    )
                    holder.setBackgroundResource(R.id.renting_content, R.drawable.gray_f0_circle_4)
                }
            }
            2 -> {
                holder.setText(R.id.renting_content, item.distanceName)
                if (mPosition == position) {
                    holder.setTextColor(
                        R.id.renting_content,
                        ContextCompat.getColor(context, R.color.white)
                    )
                    holder.setBackgroundResource(R.id.renting_content, R.drawable.blue_circle_4)
                } else {
                    holder.setTextColor(
                        R.id.renting_content,
                        ContextCompat.getColor(context, R.color.color_6)
                    )
                    holder.setBackgroundResource(R.id.renting_content, R.drawable.gray_f0_circle_4)
                }
            }
        }
    }
}
