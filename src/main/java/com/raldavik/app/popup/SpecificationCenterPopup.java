/*
 * Shows a centered picker of product specifications in a flow-wrapped list and returns the chosen
 * bsId and specification text to the listener. onCreate preselects the first entry and shows its
 * price and name. Each item tap replaces the held choice and both labels, then passes the position
 * to the adapter's changePosition. Confirm reports the held pair and closes the dialog only when
 * the specification text is non-empty and a listener is set.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MallSkuAdapter;
import com.raldavik.app.listener.SpecificationSelectListener;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.util.DeviceUtil;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.SpaceItemDecoration;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 商品规格弹窗
 */
@SuppressLint("ViewConstructor")
public class SpecificationCenterPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Must hold at least one entry, because onCreate reads index 0 to preselect.
     */
    private List<SpecificationsBean> mSpecificationsBean;
    private SpecificationSelectListener mSpecificationSelectListener;
    private String mTitle;
    /**
     * Current choice, paired with mBsId. It starts as the first entry and is replaced on each item
     * tap, so confirming without a tap returns the first entry.
     */
    private String mSpecification;
    private String mBsId;
    private Context mContext;

    public SpecificationCenterPopup(@NonNull Context context, List<SpecificationsBean> specificationsBeans, String title, SpecificationSelectListener specificationSelectListener) {
        super(context);
        mContext = context;
        mSpecificationsBean = specificationsBeans;
        mTitle = title;
        mSpecificationSelectListener = specificationSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_specification_center;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.tv_add) {
            // An empty specification on the held entry blocks confirm with a toast. For example, a
            // first entry with no text must be replaced by a tap before confirm works.
            if (!TextUtils.isEmpty(mSpecification)) {
                // With no listener confirm does nothing and the dialog stays open.
                if (null != mSpecificationSelectListener) {
                    dismiss();
                    mSpecificationSelectListener.select(mBsId, mSpecification);
                }
            } else {
                ToastUtils.showShort("请选择商品规格");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(mTitle);
        TextView tv_select = findViewById(R.id.tv_select);
        TextView tv_price = findViewById(R.id.tv_price);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        RecyclerView typeRecyclerView = findViewById(R.id.type_recyclerview);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Passes 6dp, converted to pixels for this device, to SpaceItemDecoration.
        typeRecyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.dp2px(mContext, 6.0F)));
        typeRecyclerView.setLayoutManager(flowLayoutManager);
        MallSkuAdapter skuAdapter = new MallSkuAdapter();
        typeRecyclerView.setAdapter(skuAdapter);
        skuAdapter.setList(mSpecificationsBean);
        // Preselects the first entry so confirm has a value before any tap.
        mSpecification = mSpecificationsBean.get(0).getSpecification();
        mBsId = mSpecificationsBean.get(0).getBsId();
        tv_price.setText(mSpecificationsBean.get(0).getPrice());
        tv_select.setText(mSpecificationsBean.get(0).getSpecification());
        skuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the adapter's data, which setList filled from mSpecificationsBean, so
                // position indexes the same entries.
                SpecificationsBean specificationsBean = skuAdapter.getData().get(position);
                mSpecification = specificationsBean.getSpecification();
                mBsId = specificationsBean.getBsId();
                tv_select.setText(specificationsBean.getSpecification());
                tv_price.setText(specificationsBean.getPrice());
                skuAdapter.changePosition(position);
            }
        });
    }
}
