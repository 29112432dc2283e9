/*
 * Shows the given ExpressCompanyBean list in a bottom sheet and hands the tapped company to an
 * OnSelectExpressCompanyListener, closing the sheet first. A cancel button only closes it. The
 * list and listener are kept from the constructor and attached in onCreate.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.ExpressCompanyAdapter;
import com.raldavik.app.listener.OnSelectExpressCompanyListener;
import com.raldavik.app.model.ExpressCompanyBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 选择快递公司
 */
public class ExpressCompanyBottomPopup extends BottomPopupView {

    private OnSelectExpressCompanyListener mCompanyListener;
    private List<ExpressCompanyBean> mExpressCompanyBeans;


    public ExpressCompanyBottomPopup(Context context, List<ExpressCompanyBean> expressCompanyBeans, OnSelectExpressCompanyListener listener) {
        super(context);
        this.mCompanyListener = listener;
        this.mExpressCompanyBeans = expressCompanyBeans;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        final ExpressCompanyAdapter expressCompanyAdapter = new ExpressCompanyAdapter();
        recyclerView.setAdapter(expressCompanyAdapter);

        // The constructor's list goes straight to setList, so an empty list shows a sheet with
        // only the cancel button usable.
        expressCompanyAdapter.setList(mExpressCompanyBeans);

        expressCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a listener a tap neither dismisses nor reports, and the sheet stays
                // open.
                if (mCompanyListener != null) {
                    dismiss();
                    // The bean is looked up in the adapter's data at the tapped position, so the
                    // object passed is the one shown in that row.
                    mCompanyListener.onSelect(expressCompanyAdapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_express_company_bottom;
    }
}
