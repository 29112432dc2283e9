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

import p9.p_2;
import p9.t_2;

import t3.f_2;

/**
 * Binds the user's posted items. It also serves as the child-click listener for each row's nested
 * image grid, which opens the shared image viewer.
 */
public class MyMovingAdapter extends f_2<MyMovingBean.ResultListDTO, BaseViewHolder> implements x3.b_2 {
    private t_2 mTransferee;

    /**
     * The viewer is owned by the caller. Every tapped image reconfigures and reopens this same
     * instance.
     */
    public MyMovingAdapter(t_2 transferee) {
        super(R.layout.item_my_moving);
        mTransferee = transferee;
        addChildClickViewIds(R.id.iv_delete);
    }

    /**
     * Here adapter is the nested CommentImgAdapter, not this one, so its data holds UploadImgBean.
     * position indexes that list and equally indexes urlList, which is built in the same order.
     */
    @Override
    public void onItemChildClick(f_2<?, ?> adapter, View view, int position) {
        List<?> data = adapter.getData();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            urlList.add(((UploadImgBean) data.get(i)).getAnnexPath());
        }
        // show all images of this item, starting at the tapped one
        p_2.a_2 builder = new p_2.a_2();
        builder.c = new o9.a_2();
        builder.d = new n9.b_2();
        builder.h = BitmapUtil.longClickListener(getContext());
        builder.e = new kb.a_2(getContext().getApplicationContext());
        builder.b = urlList;
        builder.a = position;
        mTransferee.c(builder.b());
        mTransferee.e();
    }

    @Override
    public void convert(BaseViewHolder helper, MyMovingBean.ResultListDTO item) {
        helper
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getReleaseTime())
                .setText(R.id.tv_commentNum, String.valueOf(item.getCommentNum()))
                .setGone(R.id.ll_location, TextUtils.isEmpty(item.getLocation()))
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_likeNum, String.valueOf(item.getKudosNum()));

        // Only statuses 1, 2 and 4 are labelled. Any other value keeps the label and background
        // left from earlier binding.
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
        // With no images the grid is not touched, so it keeps whatever adapter it already had.
        if (annexList != null && annexList.size() > 0) {
            RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.pic_recyclerview);
            // Each bind creates a fresh image adapter. Its child clicks are routed to this
            // adapter's onItemChildClick.
            f_2<UploadImgBean, BaseViewHolder> adapter = new CommentImgAdapter();
            // Images are laid out four per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRecyclerView.setAdapter(adapter);
            adapter.setList(annexList);
            adapter.setOnItemChildClickListener(this);
        }
    }

}
