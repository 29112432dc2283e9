/*
 * Binds MallListBean.ResultListDTO items into two layouts: item type 1 puts one item per row, and
 * type 2 is a two-column grid cell. Only items with bsTypeId 4 can show the booked mark or the
 * tv_add button, depending on marketPaymentAbilityFlag, isBook and mIsMark; every other item hides
 * both. Grid images load as bitmaps into a CustomTarget that sets the cell height from the
 * bitmap's aspect ratio. Each target is kept in the image view's tag so the next bind of that
 * recycled view can clear it first.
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

// 可以设置多个不同的布局
class AllServiceAdapter(private val mIsMark: Boolean) : BaseMultiItemQuickAdapter<MallListBean.ResultListDTO, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: MallListBean.ResultListDTO) {
        // Item types other than 1 and 2 bind nothing.
        when (holder.itemViewType) {
            1 -> if (item.bsTypeId == 4) {
                // SIZE_ORIGINAL makes Glide decode at the image's own pixel size rather than the
                // view's size.
                Glide.with(context).load(item.coverImgPath).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(
                        holder.getView<ImageView>(R.id.avatar)
                    )
                holder.setText(R.id.title, item.title).setText(R.id.content, item.content)
                    .setText(R.id.price, item.getPriceSplicing())
                    .setText(R.id.distance, item.distance).setVisible(R.id.distance, !mIsMark)
                // With flag 1 and isBook 1 the mark shows and tv_add hides. With flag 1, isBook 0
                // and mIsMark true, tv_add shows instead. With any other flag both hide.
                holder.setVisible(R.id.mark, item.marketPaymentAbilityFlag == 1 && item.isBook == 1)
                    .setVisible(R.id.tv_add, item.marketPaymentAbilityFlag == 1 && item.isBook != 1 && mIsMark)
            } else {
                // Reset here because the recycled holder may come from a bsTypeId 4 row that
                // showed them.
                holder.setVisible(R.id.mark, false).setVisible(R.id.tv_add, false)
                Glide.with(context).load(item.coverImgPath).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(
                        holder.getView<ImageView>(R.id.avatar)
                    )
                holder.setText(R.id.title, item.title).setText(R.id.content, item.content)
                    .setText(R.id.price, item.getPriceSplicing())
                    .setText(R.id.distance, item.distance).setVisible(R.id.distance, !mIsMark)
            }
            2 -> if (item.bsTypeId == 4) {
                holder.setText(R.id.grid_title, item.title).setText(R.id.grid_content, item.content)
                    .setText(R.id.grid_price, item.getPriceSplicing())
                    .setText(R.id.grid_distance, item.distance).setGone(R.id.grid_distance, mIsMark)
                // setGone takes the negation of the type 1 conditions, so the same flag
                // combinations show the mark or tv_add as in the list layout.
                holder.setGone(
                    R.id.mark, item.marketPaymentAbilityFlag != 1 || item.isBook != 1
                ).setGone(
                    R.id.tv_add, item.marketPaymentAbilityFlag != 1 || item.isBook == 1
                            || !mIsMark
                )
                val view = holder.getView<RoundedImageView>(R.id.grid_avatar)
                val layoutParams = view.layoutParams
                // Two cells share the screen width minus 34 dp. With a 1080 px screen and dp2px
                // returning 102, each cell is (1080 - 102) / 2 = 489 px wide.
                layoutParams.width = (DisplayUtils.getScreenWidth(context as Activity) - DisplayUtils.dp2px(context, 34f)) / 2
                (view.getTag(R.id.grid_avatar) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
                // The previous target was cleared just above, so a late result for the item bound
                // before cannot replace this item's image.
                val target = Glide.with(context).asBitmap().load(item.coverImgPath)
                    .error(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            // Keeps the bitmap's aspect ratio: a width of 489 and an 800 x 600
                            // bitmap give 489 / 1.333 = 366 px height.
                            layoutParams.height = (layoutParams.width / (resource.width
                                    .toFloat() / resource.height)).toInt()
                            view.setAdjustViewBounds(true)
                            view.setImageBitmap(resource)
                        }

                        // Runs when Glide clears this target, for example at the next bind, and
                        // shows the given placeholder.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            view.setImageDrawable(placeholder)
                        }
                    })
                // Stored so the next bind of this view can clear this request.
                view.setTag(R.id.grid_avatar, target)
            } else {
                holder.setText(R.id.grid_title, item.title).setText(R.id.grid_content, item.content)
                    .setText(R.id.grid_price, item.getPriceSplicing())
                    .setText(R.id.grid_distance, item.distance)
                // Both are gone because booking controls are shown only for bsTypeId 4 items.
                holder.setGone(R.id.mark, true).setGone(R.id.tv_add, true)
                val view = holder.getView<RoundedImageView>(R.id.grid_avatar)
                val layoutParams = view.layoutParams
                layoutParams.width = (DisplayUtils.getScreenWidth(context as Activity) - DisplayUtils.dp2px(context, 34f)) / 2
                (view.getTag(R.id.grid_avatar) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
                val target = Glide.with(context).asBitmap().load(item.coverImgPath)
                    .error(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            layoutParams.height = (layoutParams.width / (resource.width
                                    .toFloat() / resource.height)).toInt()
                            view.setAdjustViewBounds(true)
                            view.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            view.setImageDrawable(placeholder)
                        }
                    })
                view.setTag(R.id.grid_avatar, target)
            }
        }
    }


    /**
     * Maps item types 1 and 2 to their layouts and registers tv_add for child clicks.
     */
    init {
        addItemType(1, com.raldavik.app.R.layout.item_all_service_horizontal) //一行一个
        addItemType(2, com.raldavik.app.R.layout.item_all_service_linear) //一行两个
        addChildClickViewIds(com.raldavik.app.R.id.tv_add)
    }
}
