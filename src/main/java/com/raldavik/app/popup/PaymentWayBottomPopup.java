/*
 * Bottom sheet that lists the payment methods passed in and reports the tapped one's id and name
 * to CallBackPaymentWayListener; cancel only closes it. The list is handed to the adapter once, in
 * onCreate.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.PaymentWayAdapter;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.model.PaymentWayBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PaymentWayBottomPopup extends BottomPopupView {

    /**
     * Held as given and handed to the adapter in onCreate; item positions index this data.
     */
    private final List<PaymentWayBean> stringList;

    private final CallBackPaymentWayListener mCallBackPaymentWayListener;


    public PaymentWayBottomPopup(Context context, List<PaymentWayBean> beans,
                                 CallBackPaymentWayListener callBackPaymentWayListener) {
        super(context);
        this.stringList = beans;
        this.mCallBackPaymentWayListener = callBackPaymentWayListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_payment_way_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // recyclerView
        PaymentWayAdapter mAdapter = new PaymentWayAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(mAdapter);
        mAdapter.setList(stringList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a listener a tap does nothing and the sheet stays open. Otherwise the
                // sheet closes first, then reports the id and name read from the same position,
                // e.g. position 1 gives the second method's id and name.
                if (mCallBackPaymentWayListener != null) {
                    dismiss();
                    mCallBackPaymentWayListener.onSelect(mAdapter.getData().get(position).getPaymentMethodId(), mAdapter.getData().get(position).getPaymentMethodName());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
