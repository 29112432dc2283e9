/*
 * Puts header rows in front of the rows of an inner adapter. Positions below getHeaderViewCount
 * belong to headers, stored as {layoutId, data}. Later positions are shifted down by the header
 * count and handed to the inner adapter. The inner adapter's change notices are passed on with the
 * same shift, so the RecyclerView sees the combined positions.
 */
package com.raldavik.app.indexlib.indexbar.widget;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 添加头部: wraps an adapter and puts header views before its items. A header is
 * a layout with its data, bound by onBindHeaderHolder; the layout id is its view type.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers are read with valueAt(position), which follows key order, so the keys are expected
     * to be 0 to n-1. A header's layout id also serves as its view type, so it must not equal any
     * view type of the inner adapter.
     */
    private final SparseArray<Object[]> mHeaderDatas = new SparseArray<>();//头部位置 -> {layoutId, data}
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With one header, for example, an inner change at 0..4 is reported at 1..5.
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than being shifted.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets (or replaces) the header at headerPos: its layout and the data handed to onBindHeaderHolder.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // Putting an existing key replaces that header and leaves the count the same; a new key
        // adds one. This method sends no change notice.
        mHeaderDatas.put(headerPos, new Object[]{layoutId, data});
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return (int) mHeaderDatas.valueAt(position)[0];
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (int i = 0; i < mHeaderDatas.size(); i++) {
            // The view type is first matched against the header layout ids. The inner adapter
            // creates the holder only when none of them match.
            if ((int) mHeaderDatas.valueAt(i)[0] == viewType) {
                return ViewHolder.get(parent.getContext(), parent, viewType);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            Object[] header = mHeaderDatas.valueAt(position);
            onBindHeaderHolder((ViewHolder) holder, position, (int) header[0], header[1]);
            return;
        }
        // The inner adapter receives its own position. With 2 headers, list position 5 becomes
        // inner position 3.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    /**
     * 绑定头部: headerPos is the header's position, layoutId its layout, o its data.
     */
    public abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
