/*
 * Shows reasons as single-choice rows. Each row shows the bean's name, and only the row whose
 * layout position equals mPosition gets the selected icon. mPosition starts at -1, so no row is
 * selected until changePosition is called.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.AccountCancellationBean

class AccountCancellationAdapter : BaseQuickAdapter<AccountCancellationBean, BaseViewHolder>(R.layout.item_account_cancellation) {
    private var mPosition = -1

    /**
     * 添加ID，用于集合之类的item child click事件
     */
    init {
        // Taps on iv_button reach the host through the child-click listener.
        addChildClickViewIds(R.id.iv_button)
    }

    fun changePosition(position: Int) {
        mPosition = position
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: AccountCancellationBean) {
        holder.setText(R.id.tv_content, item.name)
        val position = holder.layoutPosition
        if (mPosition == position) {
            holder.setImageResource(R.id.iv_button, R.mipmap.ic_select)
        } else {
            holder.setImageResource(R.id.iv_button, R.mipmap.ic_unselect)
        }
    }
}
