/*
 * Shows service categories as sections, each with a title and a nested three-column grid of that
 * category's services. Binding a section gives its inner RecyclerView a new grid layout and a
 * ServiceListAdapter filled with tagDataList. The outer adapter registers itself as each inner
 * adapter's click listener, so a tap on any grid cell reaches onItemClick, which opens the detail
 * screen for that service.
 */
package com.raldavik.app.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldavik.app.R
import com.raldavik.app.activity.ServiceDetailActivity
import com.raldavik.app.model.ServiceBean

class ServiceAdapter : BaseQuickAdapter<ServiceBean.HomeDataListDTO,BaseViewHolder>(R.layout.item_type_four), OnItemClickListener {

    override fun convert(holder : BaseViewHolder, item : ServiceBean.HomeDataListDTO) {

        holder.setText(R.id.list_title, item.tagName)
        //Init type recycler
        val recycler = holder.getView<RecyclerView>(R.id.list_recycler)
        recycler.layoutManager = GridLayoutManager(context,3)

        val typeAdapter: BaseQuickAdapter<ServiceBean.HomeDataListDTO.TagDataListDTO, BaseViewHolder> = ServiceListAdapter()
        recycler.adapter = typeAdapter

        typeAdapter.setList(item.tagDataList)
        typeAdapter.setOnItemClickListener(this)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Here adapter is the inner grid adapter that was clicked, so position indexes that
        // section's tagDataList, not the outer list of sections.
        val data = adapter.data[position]
        val bean = data as ServiceBean.HomeDataListDTO.TagDataListDTO
        ServiceDetailActivity.invoke(bean.serviceId)

    }
}
