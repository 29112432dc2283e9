/*
 * Renders each evaluated order with a cover from its first annex, the shop name, the reviewer's
 * name or an anonymous label, the comment, the title, a star score, label chips in a flow layout
 * and a four-column grid of comment images. This adapter also acts as the child-click listener of
 * every row's nested image adapter. Tapping an image there opens the supplied Transferee viewer on
 * all images of that nested list, starting at the tapped one. The same Transferee is reused for
 * every preview.
 */
package com.raldavik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.LabelsBean;
import com.raldavik.app.model.NoEvaluationBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.SpaceItemDecoration;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class HaveEvaluationAdapter extends BaseQuickAdapter<NoEvaluationBean.ResultListBean, BaseViewHolder> implements OnItemChildClickListener {
    private Transferee mTransferee;

    public HaveEvaluationAdapter(Transferee transferee) {
        super(R.layout.item_have_evaluation);
        // Shop-name taps go to whatever child-click listener the caller sets on this adapter.
        // onItemChildClick below is registered here only on the nested image adapters.
        addChildClickViewIds(R.id.ll_shopName);
        mTransferee = transferee;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter passed in is the nested image adapter. The cast assumes it holds
        // UploadImgBean items.
        List<UploadImgBean> imgBeans = (List<UploadImgBean>) adapter.getData();
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            images.add((imgBeans.get(i)).getAnnexPath());
        }

        Transferee trannsi = mTransferee;
        TransferConfig.Builder builder = TransferConfig.build();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setOnLongClickListener(BitmapUtil.longClickListener(getContext()));
        Context applicationContext = getContext().getApplicationContext();
        builder.setImageLoader(new app.cache.GlideCacheManager(applicationContext));
        builder.setSourceUrlList(images);
        // Opens the viewer at the tapped image. Tapping the third of five images gives index 2.
        builder.setNowThumbnailIndex(position);
        trannsi.apply(builder.create());

        // The config must be applied before show so the viewer uses this list and this index.
        trannsi.show();
    }

    @Override
    public void convert(BaseViewHolder holder, NoEvaluationBean.ResultListBean item) {
        RequestManager manager = Glide.with(getContext());
        // The cover is decoded at its original size, and the placeholder is shown while loading
        // and on error.
        manager.load(item.getAnnexList().get(0).getAnnexPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.holder));

        holder.setText(R.id.tv_book_name, item.getMerChantInfo().getShopName())
                .setText(R.id.tv_showName, item.getCommentaryVo().getIsAnonymous() == 0 ? item.getApplicantName() : "匿名用户")
                .setText(R.id.tv_evaluation, item.getCommentaryVo().getCommentary())
                .setText(R.id.title, item.getTitle());

        ScaleRatingBar ratingBar = holder.getView(R.id.ratingBar);
        ratingBar.setRating(item.getCommentaryVo().getScore());

        RecyclerView recyclerView1 = holder.getView(R.id.labelRecyclerView);
        // A new label adapter and layout manager are created on every bind and replace those of
        // the recycled view.
        LabelAdapter labelAdapter = new LabelAdapter();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // the holder's view is recycled, so add the spacing only once
        if (recyclerView1.getItemDecorationCount() == 0) {
            recyclerView1.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5)));
        }
        recyclerView1.setLayoutManager(flowLayoutManager);
        recyclerView1.setAdapter(labelAdapter);

        if (item.getCommentaryVo() != null) {
            List<String> labels = item.getCommentaryVo().getLabels();
            // When labels are null, the new adapter stays empty, so labels from the previous row
            // do not appear.
            if (labels != null) {
                List<LabelsBean> labelsBeans = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++) {
                    LabelsBean labelsBean = new LabelsBean();
                    labelsBean.setLabelName(labels.get(i));
                    labelsBeans.add(labelsBean);
                }
                labelAdapter.setList(labelsBeans);
            }
        }


        RecyclerView commentRecyclerView = holder.getView(R.id.comment_recyclerview);
        CommentImgAdapter commentImgAdapter = new CommentImgAdapter();
        commentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        commentRecyclerView.setAdapter(commentImgAdapter);
        commentImgAdapter.setList(item.getCommentaryVo().getCommentaryAnnexList());
        // Image taps in this row come back to onItemChildClick above.
        commentImgAdapter.setOnItemChildClickListener(this);
    }
}
