/*
 * Lists services in one of two layouts chosen per item by its itemType: 1 is a horizontal card
 * with a full-size image load, and 2 is a grid card whose image height follows the picture's
 * aspect ratio. mIsMark, fixed at construction, hides the distance text in both layouts. For type
 * 2 the Glide target is kept as a view tag, so each rebind cancels the previous request before
 * starting a new one.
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
import com.raldavik.app.model.ServiceListBean
import com.raldavik.app.util.DisplayUtils
import com.makeramen.roundedimageview.RoundedImageView

class ServiceListHorizontalAdapter(private val mIsMark : Boolean) : BaseMultiItemQuickAdapter<ServiceListBean.ResultListDTO, BaseViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    init {
        addItemType(1, R.layout.item_service_horizontal)
        addItemType(2, R.layout.item_service_linear)
    }

    override fun convert(holder : BaseViewHolder, item : ServiceListBean.ResultListDTO) {
        // The cases 1 and 2 must match the types registered in init; any other type binds nothing
        // here.
        when(holder.itemViewType){
            1->{
                Glide.with(context).load(item.coverImgPath)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.getView<ImageView>(R.id.avatar))
                // When mIsMark is true, type 1 leaves the distance view invisible but still taking
                // space, while type 2 uses setGone so it takes none.
                holder.setText(R.id.title, item.title)
                    .setText(R.id.content, item.content)
                    .setText(R.id.price, item.priceSplicing)
                    .setText(R.id.distance, item.distance)
                    .setVisible(R.id.distance,!mIsMark)
            }
            2->{
                holder.setText(R.id.grid_title, item.title)
                    .setText(R.id.grid_content, item.content)
                    .setText(R.id.grid_price, item.priceSplicing)
                    .setText(R.id.grid_distance, item.distance)
                    .setGone(R.id.grid_distance,mIsMark)
                val view = holder.getView<RoundedImageView>(R.id.grid_avatar)
                var layoutParams = view.layoutParams
                // Each grid cell is half of the screen width minus 34dp; e.g. a 1080px screen at
                // density 3 gives (1080 - 102) / 2 = 489px. The cast requires the adapter's
                // context to be an Activity.
                layoutParams.width = (DisplayUtils.getScreenWidth(context as Activity) - DisplayUtils.dp2px(context, 34f)) /2
                val builder = Glide.with(context)
                    .asBitmap()
                    .load(item.coverImgPath)
                    .error(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                // Scales the image height to keep the bitmap's aspect ratio at the computed width
                val target = object:  CustomTarget<Bitmap>(){
                    // Takes the bitmap off the view once Glide releases it.
                    override fun onLoadCleared(placeholder : Drawable?) {
                        view.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable : Drawable?) {
                        view.setImageDrawable(errorDrawable)
                    }

                    override fun onResourceReady(resource : Bitmap, transition : Transition<in Bitmap>?) {
                        var bitmapRatio:Float = resource.width.toFloat().div(resource.height)

                        // For example, a 489px-wide cell with an 800x600 bitmap gives a ratio of
                        // about 1.333 and a height of 366px.
                        layoutParams.height = (layoutParams.width / bitmapRatio).toInt()
                        view.adjustViewBounds = true
                        view.setImageBitmap(resource)
                    }

                }
                (view.getTag(R.id.grid_avatar) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
                // Storing the target lets the next bind of this recycled view find and clear it,
                // so a late load cannot put an old image or height on another item.
                view.setTag(R.id.grid_avatar, target)
                builder.into(target)

            }
        }
    }
}
