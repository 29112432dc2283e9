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

import p9.p_2;
import p9.t_2;

/**
 * Also acts as the child-click listener for every nested image grid it creates.
 */
public class ServiceCommentAdapter extends BaseQuickAdapter<BsCommentariesBean.PageBreakListBean, BaseViewHolder> implements OnItemChildClickListener {

    private t_2 mTransferee;

    public ServiceCommentAdapter(t_2 transferee) {
        super(R.layout.item_service_comment);
        this.mTransferee = transferee;
    }


    /**
     * Only CommentImgAdapter instances register this listener, so each data entry is cast to
     * UploadImgBean. Registering it on another adapter would fail that cast.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<?> data = adapter.getData();
        // Rebuilt on every tap from the tapped grid's images only, in order, so position indexes
        // this same list.
        ArrayList<String> sourceImageList = new ArrayList<>();
        //添加图片
        for (int i = 0; i < data.size(); i++) {
            sourceImageList.add(((UploadImgBean) data.get(i)).getAnnexPath());
        }
        p_2.a_2 configBuilder = new p_2.a_2();
        configBuilder.c = new o9.a_2();
        configBuilder.d = new n9.b_2();
        configBuilder.h = BitmapUtil.longClickListener(getContext());
        configBuilder.e = new kb.a_2(getContext().getApplicationContext());
        configBuilder.b = sourceImageList;
        configBuilder.a = position;
        mTransferee.c(configBuilder.b());
        mTransferee.e();
    }

    @Override
    public void convert(BaseViewHolder holder, BsCommentariesBean.PageBreakListBean pageBreakListBean) {

        Glide.with(getContext()).load(pageBreakListBean.getCustomerAvatarPath())
                .j(R.drawable.ic_avatar)
                .f(R.drawable.ic_avatar)
                .into((ImageView) holder.getView(R.id.comment_avatar));
        // An anonymous flag of 1 replaces the nickname with a fixed label; any other value shows
        // the nickname.
        holder.setText(R.id.comment_name, pageBreakListBean.getIsAnonymous() == 1 ? "匿名用户" : pageBreakListBean.getCustomerPetName())
                .setText(R.id.comment_time, pageBreakListBean.getCreateTime())
                .setText(R.id.comment_content, pageBreakListBean.getCommentary());

        ScaleRatingBar ratingBar = (ScaleRatingBar) holder.getView(R.id.ratingBar);
        ratingBar.setRating(pageBreakListBean.getScore());
        //设置图片
        RecyclerView comment_recyclerview = (RecyclerView) holder.getView(R.id.comment_recyclerview);
        // A new adapter and a four-column grid are created on each bind. They replace whatever the
        // recycled row held for its previous item.
        BaseQuickAdapter<UploadImgBean, BaseViewHolder> adapter = new CommentImgAdapter();
        comment_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        comment_recyclerview.setAdapter(adapter);
        adapter.setList(pageBreakListBean.getCommentaryAnnexList());
        adapter.setOnItemChildClickListener(this);


    }
}
