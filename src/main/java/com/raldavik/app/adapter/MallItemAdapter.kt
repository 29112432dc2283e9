/*
 * Binds MallListBean.ResultListDTO items into a one-per-row layout (type 1) or a two-column grid
 * cell (type 2). Unlike AllServiceAdapter, it checks neither bsTypeId nor the payment flag. The
 * booked mark depends only on isBook, tv_add on isBook and mIsMark, and mIsMark also hides the
 * distance. Grid images use the same tagged CustomTarget pattern, sizing each cell's height from
 * the bitmap's aspect ratio.
 */
package com.raldavik.app.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.MallListBean
import com.raldavik.app.util.DisplayUtils
import com.makeramen.roundedimageview.RoundedImageView

class MallItemAdapter(private val mIsMark: Boolean) : BaseMultiItemQuickAdapter<MallListBean.ResultListDTO, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: MallListBean.ResultListDTO) {
        when (holder.itemViewType) {
            1 -> {
                Glide.with(context).load(item.coverImgPath).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(
                        holder.getView<ImageView>(R.id.avatar)
                    )
                // Distance is only made invisible, so its space stays in the row.
                holder.setText(R.id.title, item.title).setText(R.id.content, item.content)
                    .setText(R.id.price, item.getPriceSplicing())
                    .setText(R.id.distance, item.distance).setVisible(R.id.distance, !mIsMark)
                holder.setVisible(R.id.mark, item.isBook == 1)
                    .setVisible(R.id.tv_add, item.isBook != 1 && mIsMark)
            }
            2 -> {
                // The grid cell sets no content text, only title, price and distance.
                holder.setText(R.id.grid_title, item.title)
                    .setText(R.id.grid_price, item.getPriceSplicing())
                    .setText(R.id.grid_distance, item.distance)
                    .setGone(R.id.grid_distance, mIsMark)
                // At most one of mark and tv_add shows. isBook 1 shows the mark; otherwise tv_add
                // shows only when mIsMark is true.
                holder.setGone(R.id.mark, item.isBook != 1)
                    .setGone(R.id.tv_add, item.isBook == 1 || !mIsMark)
                val view = holder.getView<RoundedImageView>(R.id.grid_avatar)
                val layoutParams = view.layoutParams
                // Half of the screen width less 34 dp, so two cells fit per row.
                layoutParams.width =
                    (DisplayUtils.getScreenWidth(context as Activity) - DisplayUtils.dp2px(context, 34f)) / 2
                (view.getTag(R.id.grid_avatar) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
                // The previous target kept in the tag was cleared above, so a slow load for an
                // earlier item cannot land in this recycled view.
                val target = Glide.with(context).asBitmap().load(item.coverImgPath)
                    .error(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            // Height follows the bitmap's aspect ratio: a 500 px wide cell with a
                            // 1200 x 600 bitmap gets 500 / 2.0 = 250 px.
                            layoutParams.height = (layoutParams.width / (resource.width
                                    .toFloat() / resource.height)).toInt()
                            view.setAdjustViewBounds(true)
                            view.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            view.setImageDrawable(placeholder)
                        }
                    })
                // Kept so the next bind of this view can clear this request.
                view.setTag(R.id.grid_avatar, target)
            }
        }
    }

    init {
        addItemType(1, com.raldavik.app.R.layout.item_mall_horizontal) //一行一个
        addItemType(2, com.raldavik.app.R.layout.item_mall_linear) //一行两个
        addChildClickViewIds(com.raldavik.app.R.id.tv_add)
    }
}
