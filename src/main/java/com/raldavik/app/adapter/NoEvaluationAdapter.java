/*
 * Binds each pending-evaluation entry to an item_no_evaluation row, showing the merchant's shop
 * name, the title and an annex image. Taps on the complete button and on the shop area go to the
 * adapter's child-click listener.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.NoEvaluationBean;

public class NoEvaluationAdapter extends BaseQuickAdapter<NoEvaluationBean.ResultListBean, BaseViewHolder> {

    private final int mCommentaryType;


    public NoEvaluationAdapter(int commentaryType) {
        super(R.layout.item_no_evaluation);

        this.mCommentaryType = commentaryType;
        addChildClickViewIds(R.id.complete);
        addChildClickViewIds(R.id.ll_shop);
    }

    @Override
    public void convert(BaseViewHolder holder, NoEvaluationBean.ResultListBean resultListBean) {
        holder.setText(R.id.tv_book_name,resultListBean.getMerChantInfo().getShopName());
        // The image comes from the first entry of the annex list. MIN_VALUE for both sizes is
        // Glide's original-size marker, so the picture is not scaled down to the view's size.
        Glide.with(getContext()).load(resultListBean.getAnnexList().get(0).getAnnexPath()).placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.holder));
        holder.setText(R.id.title, resultListBean.getTitle());

    }
}
