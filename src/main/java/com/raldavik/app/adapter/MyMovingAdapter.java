/*
 * Binds the user's own posts to item_my_moving rows and shows each post's images in a four-column
 * grid inside its row. Each row's grid gets its own CommentImgAdapter, and this adapter registers
 * itself as that grid's child click listener. A tap inside a grid therefore opens the Transferee
 * viewer over all images of that post. The Transferee passed to the constructor is shared by every
 * row and reconfigured on each tap.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyMovingBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyMovingAdapter extends BaseQuickAdapter<MyMovingBean.ResultListDTO, BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    /**
     * Shared image viewer; apply must run before show so the new URL list and start index take
     * effect.
     */
    private Transferee mTransferee;

    public MyMovingAdapter(Transferee transferee) {
        super(R.layout.item_my_moving);
        mTransferee = transferee;
        // Registers iv_delete on the post rows of this adapter, not on the image grids.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter here is a row's CommentImgAdapter, so its data must be UploadImgBean items
        // and position is the tapped image's index within that post. Example: a post with three
        // images, second tapped, gives three paths and opens the viewer at index 1.
        List<?> data = adapter.getData();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            urlList.add(((UploadImgBean) data.get(i)).getAnnexPath());
        }
        // show all images of this item, starting at the tapped one
        TransferConfig.Builder builder = TransferConfig.build();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setOnLongClickListener(BitmapUtil.longClickListener(getContext()));
        // Images in the viewer load through GlideCacheManager built on the application context
        // rather than the adapter's context.
        builder.setImageLoader(new app.cache.GlideCacheManager(getContext().getApplicationContext()));
        builder.setSourceUrlList(urlList);
        builder.setNowThumbnailIndex(position);
        mTransferee.apply(builder.create());
        mTransferee.show();
    }

    @Override
    public void convert(BaseViewHolder helper, MyMovingBean.ResultListDTO item) {
        // The location row is hidden when the location is null or empty; the comment and like
        // counts are converted with String.valueOf.
        helper
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getReleaseTime())
                .setText(R.id.tv_commentNum, String.valueOf(item.getCommentNum()))
                .setGone(R.id.ll_location, TextUtils.isEmpty(item.getLocation()))
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_likeNum, String.valueOf(item.getKudosNum()));

        // Statuses 1 and 2 share one badge background and 4 uses another; any other status leaves
        // the badge text and background unchanged.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.success, "待审核");
                helper.setBackgroundResource(R.id.success, R.drawable.light_blue_circle_2);
                break;
            case 2:
                helper.setText(R.id.success, "已发布");
                helper.setBackgroundResource(R.id.success, R.drawable.light_blue_circle_2);
                break;
            case 4:
                helper.setText(R.id.success, "审核失败");
                helper.setBackgroundResource(R.id.success, R.drawable.gray_c4_circle_2);
                break;
        }

        List<UploadImgBean> annexList = item.getAnnexList();
        // With no images the grid's adapter is cleared, so no images from an earlier binding remain.
        if (annexList != null && annexList.size() > 0) {
            // A new grid adapter and GridLayoutManager are created on every bind, so the grid
            // always shows only this post's images, four per line.
            RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.pic_recyclerview);
            BaseQuickAdapter<UploadImgBean, BaseViewHolder> adapter = new CommentImgAdapter();
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRecyclerView.setAdapter(adapter);
            adapter.setList(annexList);
            // Image taps reach onItemChildClick above only for child view ids that
            // CommentImgAdapter registers itself.
            adapter.setOnItemChildClickListener(this);
        } else {
            ((RecyclerView) helper.getView(R.id.pic_recyclerview)).setAdapter(null);
        }
    }

}
