/*
 * Shows a RecyclerView grid of picked upload images, capped at selectMax, with an add tile after
 * the last image. getItemViewType returns EMPTY_VIEW whenever the list is empty, giving one
 * placeholder tile. Otherwise each image gets TYPE_PICTURE and the slot at list.size() gets
 * TYPE_CAMERA; getItemCount counts that extra slot only while the list is below the cap. Both add
 * tiles call onAddPicClickListener, the delete icon calls delete, and item clicks and long clicks
 * pass through the static dispatch helpers to the listeners set on the adapter. setList stores the
 * caller's own list, so the caller and the adapter share it.
 */
package com.raldavik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.listener.OnItemLongClickListener;
import com.raldavik.app.model.UploadImgBean;
import com.luck.picture.lib.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：图片选择
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * View type used for the single tile shown when there are no images. It uses its own layout.
     */
    public static final int EMPTY_VIEW = 3;
    private LayoutInflater mInflater;
    private List<UploadImgBean> list = new ArrayList<>();
    /**
     * Maximum number of images. When the list reaches it, getItemCount drops the add tile.
     */
    private int selectMax = 9;
    private Context mContext;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * 长按监听
     */
    private OnItemLongClickListener mItemLongClickListener;
    /**
     * 图片是否必传
     */
    private boolean iv_picture_must = true;

    /**
     * 为 true 时只添加图片
     */
    private boolean notVideo = false;


    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * iv_picture_must keeps its default of true here, so the empty tile keeps its required marker.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mAddPicClickListener, boolean isNotVideo) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mAddPicClickListener;
        this.notVideo = isNotVideo;
        this.mContext = context;
    }

    public GridImageAdapter(Context context, onAddPicClickListener mAddPicClickListener, boolean isMust, boolean isNotVideo) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mAddPicClickListener;
        this.iv_picture_must = isMust;
        this.notVideo = isNotVideo;
        this.mContext = context;
    }

    /**
     * True only for the slot just past the last image. With 3 images, that is position 3.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // The empty layout is adjusted at creation: tv_must is hidden when images are optional,
        // and the sign text is relabelled when only pictures may be added.
        if (viewType == EMPTY_VIEW) {
            view = mInflater.inflate(R.layout.gv_empty_image, viewGroup, false);
            if (!iv_picture_must) {
                view.findViewById(R.id.tv_must).setVisibility(View.GONE);
            }
            if (notVideo) {
                TextView sign = view.findViewById(R.id.sign);
                sign.setText("添加图片");
            }
        } else {
            view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Ignores NO_POSITION and out-of-range positions. Example with selectMax 9 and 9 images:
     * deleting at 2 leaves 8, so the add tile is inserted at 8. The rebind from position 2 onward
     * then gives the shifted tiles fresh positions. Exceptions are caught and printed.
     */
    public void delete(int position) {

        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // A full grid shows the add tile again once an image goes.
                if (list.size() == selectMax - 1) {
                    notifyItemInserted(list.size());
                }
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the live list itself, or a new empty list if the field is null.
     */
    public List<UploadImgBean> getData() {
        return list != null ? list : new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.ic_add_image);
            // Tapping the add tile only calls the listener. Adding images and refreshing is left
            // to the caller.
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else if (viewType == EMPTY_VIEW) {
            viewHolder.iv_picture.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time rather than taken from the bind, because
                // earlier deletes shift positions.
                delete(viewHolder.getAdapterPosition());
            });
            UploadImgBean annexCompressedList = list.get(position);

            Glide.with(viewHolder.itemView.getContext())
                    .load(annexCompressedList.getAnnexPath())
                    .placeholder(R.color.app_color_f6)
                    .into(viewHolder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Listeners are attached only if they were set before this row was bound. A
                // listener set later reaches a row only when it is rebound.
                viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(GridImageAdapter.this, viewHolder, v));
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(GridImageAdapter.this, viewHolder, v));
            }
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 4 images give 5 items, 9 images give 9, and an empty list gives 1,
        // which is the empty tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            return isShowAddItem(position)
                    ? TYPE_CAMERA
                    : TYPE_PICTURE;
        } else {
            return EMPTY_VIEW;
        }
    }

    /**
     * 设置选择最大图片数
     */
    public void setSelectMax(int selectMax) {
        // Does not notify the adapter, so a changed cap shows only after the next refresh.
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return this.selectMax;
    }

    /**
     * Unlike delete, this sends no notification, so the caller must refresh the view.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * 更新图片列表
     */
    public void setList(List<UploadImgBean> list) {
        // The list is stored without any notification.
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public LinearLayout iv_picture;
        public ImageView mIvDel;
        public TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            iv_picture = view.findViewById(R.id.iv_picture);
        }
    }

    /**
     * Passes the holder's position at click time to the click listener.
     */
    public static void dispatchItemClick(GridImageAdapter adapter, ViewHolder viewHolder, android.view.View v) {
        int adapterPosition = viewHolder.getAdapterPosition();

        adapter.mItemClickListener.onItemClick(v, adapterPosition);
    }

    public static boolean dispatchItemLongClick(GridImageAdapter adapter, ViewHolder viewHolder, android.view.View v) {
        int adapterPosition = viewHolder.getAdapterPosition();

        adapter.mItemLongClickListener.onItemLongClick(viewHolder, adapterPosition, v);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

}
