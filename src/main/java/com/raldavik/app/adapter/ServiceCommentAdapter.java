/*
 * Shows service reviews, each with an avatar, a name or anonymous label, time, text, star score
 * and a four-column grid of attached images. Each row builds its own CommentImgAdapter and
 * registers this adapter as that grid's child-click listener. Tapping an image then opens the
 * shared Transferee viewer on that review's images, starting at the tapped one.
 */
package com.raldavik.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.BsCommentariesBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import app.cache.GlideCacheManager;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class ServiceCommentAdapter extends BaseQuickAdapter<BsCommentariesBean.PageBreakListBean, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * Image viewer supplied by the caller and reused for every review. Each tap reconfigures it
     * before showing it.
     */
    private Transferee mTransferee;

    public ServiceCommentAdapter(Transferee transferee) {
        super(R.layout.item_service_comment);
        this.mTransferee = transferee;
    }


    /**
     * Called by the nested image adapter, so adapter.getData() holds that review's UploadImgBean
     * list and position indexes into it. For example, tapping the third of four images opens the
     * viewer at index 2.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<?> data = adapter.getData();
        ArrayList<String> sourceImageList = new ArrayList<>();
        //添加图片
        for (int i = 0; i < data.size(); i++) {
            sourceImageList.add(((UploadImgBean) data.get(i)).getAnnexPath());
        }
        TransferConfig.Builder configBuilder = TransferConfig.build();
        configBuilder.setProgressIndicator(new ProgressPieIndicator());
        configBuilder.setIndexIndicator(new NumberIndexIndicator());
        configBuilder.setOnLongClickListener(BitmapUtil.longClickListener(getContext()));
        configBuilder.setImageLoader(new GlideCacheManager(getContext().getApplicationContext()));
        configBuilder.setSourceUrlList(sourceImageList);
        configBuilder.setNowThumbnailIndex(position);
        // The new config is applied before show, so the viewer displays the URL list just built
        // rather than the one from the previous tap.
        mTransferee.apply(configBuilder.create());
        mTransferee.show();
    }

    @Override
    public void convert(BaseViewHolder holder, BsCommentariesBean.PageBreakListBean pageBreakListBean) {

        Glide.with(getContext()).load(pageBreakListBean.getCustomerAvatarPath())
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .into((ImageView) holder.getView(R.id.comment_avatar));
        // An anonymous flag of 1 replaces the nickname with the anonymous-user label. The avatar
        // is still loaded from the given path, falling back to the default avatar drawable.
        holder.setText(R.id.comment_name, pageBreakListBean.getIsAnonymous() == 1 ? "匿名用户" : pageBreakListBean.getCustomerPetName())
                .setText(R.id.comment_time, pageBreakListBean.getCreateTime())
                .setText(R.id.comment_content, pageBreakListBean.getCommentary());

        ScaleRatingBar ratingBar = (ScaleRatingBar) holder.getView(R.id.ratingBar);
        ratingBar.setRating(pageBreakListBean.getScore());
        //设置图片
        RecyclerView comment_recyclerview = (RecyclerView) holder.getView(R.id.comment_recyclerview);
        // A new four-column grid adapter is made on every bind. Image taps reach onItemChildClick
        // only for child views that the image adapter registers.
        BaseQuickAdapter<UploadImgBean, BaseViewHolder> adapter = new CommentImgAdapter();
        comment_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        comment_recyclerview.setAdapter(adapter);
        adapter.setList(pageBreakListBean.getCommentaryAnnexList());
        adapter.setOnItemChildClickListener(this);


    }
}
