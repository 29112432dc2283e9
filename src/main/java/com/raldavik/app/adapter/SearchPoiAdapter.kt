/*
 * Lists the PoiAddressBean entries passed in. The row at layout position 0 always shows the fixed
 * current-location label instead of its name, while its address still comes from the item.
 */
package com.raldavik.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.model.PoiAddressBean

class SearchPoiAdapter(data: MutableList<PoiAddressBean>):
  BaseQuickAdapter<PoiAddressBean, BaseViewHolder>(R.layout.list_item_poi_address, data){

  override fun convert(holder: BaseViewHolder, item: PoiAddressBean) {
    holder.setText(R.id.name,
      if (holder.layoutPosition == 0)  "[当前位置]"  else item.name)
      .setText(R.id.address, item.address)
  }
}
