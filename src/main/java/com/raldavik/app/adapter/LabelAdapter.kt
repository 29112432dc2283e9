/*
 * Renders each label as an outlined chip styled from the bean's isSelect flag. It gets a blue
 * outline and theme-blue text when true, and a gray outline and color_6 text when false, so a
 * change to isSelect shows on the next bind.
 */
package com.raldavik.app.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.LabelsBean

class LabelAdapter : BaseQuickAdapter<LabelsBean, BaseViewHolder>(R.layout.item_label){
    override fun convert(holder: BaseViewHolder, item: LabelsBean) {
        // 绑定数据
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.tv_label, R.drawable.blue_line_circle_2)
            holder.setTextColor(R.id.tv_label, ContextCompat.getColor(context, R.color.theme_blue))
        } else {
            holder.setBackgroundResource(R.id.tv_label, R.drawable.gray666_line_circle_2)
            holder.setTextColor(R.id.tv_label, ContextCompat.getColor(context, R.color.color_6))
        }
        holder.setText(R.id.tv_label, item.labelName)
    }

}
