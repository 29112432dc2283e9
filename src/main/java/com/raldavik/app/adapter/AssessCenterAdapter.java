/*
 * Lists orders waiting for a review, one row per shop order. Each row has a nested
 * OrderItemAdapter of its items. This adapter registers itself as the click listener of every
 * nested adapter. A child click inside a nested list finds the owning order and opens the review
 * editor for that item. A plain item tap opens the service or mall detail page, chosen by the
 * item's type.
 */
package com.raldavik.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.activity.AssessEditActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.model.AssessCenterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class AssessCenterAdapter extends BaseQuickAdapter<AssessCenterBean.ResultListDTO, BaseViewHolder> implements OnItemChildClickListener, OnItemClickListener {
    public AssessCenterAdapter() {
        super(R.layout.item_assess_center);
        addChildClickViewIds(R.id.ll_shop);
    }

    @Override
    public void convert(BaseViewHolder helper, AssessCenterBean.ResultListDTO item) {
        RecyclerView rv = helper.getView(R.id.order_item_recyclerview);
        BaseQuickAdapter<AssessCenterBean.ResultListDTO.OrderItemListDTO, BaseViewHolder> itemAdapter = new OrderItemAdapter();
        // A fresh inner adapter each bind keeps recycled rows from holding another order's items;
        // its listeners are set on each new instance.
        rv.setAdapter(itemAdapter);
        itemAdapter.setList(item.getOrderItemList());
        itemAdapter.setOnItemChildClickListener(this);
        itemAdapter.setOnItemClickListener(this);
        helper.setText(R.id.tv_book_name, item.getShopName());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position is the item's in the inner list; the order is the row whose items these are
        AssessCenterBean.ResultListDTO resultListDTO = null;
        // List.equals compares elements in order, so the row whose item list matches the tapped
        // inner list is found. If several match, the last one wins.
        for (AssessCenterBean.ResultListDTO row : getData()) {
            if (adapter.getData().equals(row.getOrderItemList())) {
                resultListDTO = row;
            }
        }
        // If no row matched, resultListDTO stays null and the next line throws.
        AssessCenterBean.ResultListDTO.OrderItemListDTO orderItemListDTO = (AssessCenterBean.ResultListDTO.OrderItemListDTO) adapter.getData().get(position);
        // Opens the editor with the order id and the tapped item's id, specification, cover and
        // title; the last argument is always 2 here.
        AssessEditActivity.invoke(resultListDTO.getOrderId(), orderItemListDTO.getBsId(), orderItemListDTO.getSpecification(), orderItemListDTO.getCoverImg(), orderItemListDTO.getTitle(), 2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AssessCenterBean.ResultListDTO.OrderItemListDTO orderItem = (AssessCenterBean.ResultListDTO.OrderItemListDTO) baseQuickAdapter.getData().get(i);
        // Type 1 opens the service detail and type 4 the mall detail; any other type does nothing.
        switch (orderItem.getBsTypeId()) {
            case 1:
                /**
                 * 服务
                 */
                ServiceDetailActivity.invoke(orderItem.getBsId());
                break;
            case 4:
                /**
                 * 商城
                 */
                MallDetailActivity.invoke(orderItem.getBsId());
                break;
        }
    }
}
