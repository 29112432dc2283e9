/*
 * Lists orders that already have a review, one row per order. The row shows only the first item's
 * cover, title, reviewer name, review text and score. A nested four-column grid holds the review's
 * images. Tapping an image opens the shared Transferee viewer over all images of that review,
 * starting at the tapped one.
 */
package com.raldavik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AssessCenterBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class AssessedCenterAdapter extends BaseQuickAdapter<AssessCenterBean.ResultListDTO, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * The viewer is supplied by the caller and reused for every row's images.
     */
    private Transferee mTransferee;

    public AssessedCenterAdapter(Transferee transferee) {
        super(R.layout.item_assessed_center);
        addChildClickViewIds(R.id.ll_shop);
        mTransferee = transferee;
    }

    @Override
    public void convert(BaseViewHolder helper, AssessCenterBean.ResultListDTO item) {
        RequestManager m = Glide.with(getContext());
        // Every read of item 0 here expects at least one order item carrying a review; an empty
        // list or a missing review throws.
        m.load(item.getOrderItemList().get(0).getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                // Integer.MIN_VALUE keeps the original image size
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) helper.getView(R.id.holder));
        helper.setText(R.id.tv_book_name, item.getShopName())
                .setText(R.id.tv_showName, item.getOrderItemList().get(0).getCommentaryVo().getIsAnonymous() == 0 ? item.getOrderItemList().get(0).getCommentaryVo().getCustomerPetName() : "匿名用户")
                .setText(R.id.tv_evaluation, item.getOrderItemList().get(0).getCommentaryVo().getCommentary())
                .setText(R.id.title, item.getOrderItemList().get(0).getTitle())
        ;
        ((ScaleRatingBar)helper.getView(R.id.ratingBar)).setRating(item.getOrderItemList().get(0).getCommentaryVo().getScore());
        RecyclerView rv = helper.getView(R.id.comment_recyclerview);
        BaseQuickAdapter<UploadImgBean, BaseViewHolder> itemAdapter = new CommentImgAdapter();
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.setAdapter(itemAdapter);
        itemAdapter.setList(item.getOrderItemList().get(0).getCommentaryVo().getCommentaryAnnexList());
        // The outer adapter listens for child clicks on each new inner image adapter; which views
        // report them is set inside CommentImgAdapter.
        itemAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The paths keep the inner list's order, so position in the grid matches the index in the
        // viewer. For example, tapping the third image opens index 2.
        List<?> list = adapter.getData();
        ArrayList<String> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            resList.add(((UploadImgBean)list.get(i)).getAnnexPath());
        }
        Transferee transferee = mTransferee;
        TransferConfig.Builder builder = TransferConfig.build();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setOnLongClickListener(BitmapUtil.longClickListener(getContext()));
        Context applicationContext = getContext().getApplicationContext();
        // The application context is passed to the loader rather than the adapter's context.
        builder.setImageLoader(new app.cache.GlideCacheManager(applicationContext));
        builder.setSourceUrlList(resList);
        builder.setNowThumbnailIndex(position);
        // The configuration must be applied before show, so the viewer opens on this review's
        // images.
        transferee.apply(builder.create());
        transferee.show();
    }
}
