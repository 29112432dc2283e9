/*
 * Pairs MallBean items with the item_mall_type_four layout in a single-layout list adapter created
 * with no initial data.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.MallBean

class MallAdapter : BaseQuickAdapter<MallBean, BaseViewHolder> {
    constructor() : super(R.layout.item_mall_type_four) {}

    override fun convert(holder: BaseViewHolder, item: MallBean) {

    }
}
