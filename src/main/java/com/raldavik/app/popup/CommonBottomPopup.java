/*
 * Shows a bottom sheet listing the given strings and reports which one the user taps. onCreate
 * fills a CommonBottomAdapter with the list handed to the constructor; a tap dismisses the sheet
 * and passes both the index and the string at that index to the listener, and the cancel button
 * just dismisses.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.CommonBottomAdapter;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CommonBottomPopup extends BottomPopupView {

    private final List<String> stringList;
    private final OnSelectPositionListener mOnSelectPositionListener;

    public CommonBottomPopup(Context context, List<String> stringList, OnSelectPositionListener onSelectPositionListener) {
        super(context);
        this.stringList = stringList;
        this.mOnSelectPositionListener = onSelectPositionListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_common_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonBottomAdapter commonBottomAdapter = new CommonBottomAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(commonBottomAdapter);
        commonBottomAdapter.setList(stringList);
        commonBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // If no listener was given, item taps do nothing and the sheet stays open.
                if (mOnSelectPositionListener != null) {
                    dismiss();
                    // The string is read back from the adapter's data at the tapped index; for
                    // example, tapping the second row of a three-item list reports 1 and that
                    // row's text.
                    mOnSelectPositionListener.onSelect(position, commonBottomAdapter.getData().get(position));
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
