/*
 * Shows a two-option sort menu as a partial-shadow popup and reports the choice to the listener as
 * position 0 or 1. Tapping a row first moves the highlight to it, turning its text theme blue,
 * showing its check image and greying the other row. It then closes the menu and reports the
 * choice.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldavik.app.R;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import androidx.core.content.ContextCompat;

/**
 * 排序弹窗
 */
@SuppressLint("ViewConstructor")
public class SortPopup extends PartShadowPopupView implements View.OnClickListener {

    /**
     * Used to resolve the highlight and normal text colors.
     */
    private final Context mContext;
    private OnSelectPositionListener mPositionListener;
    private TextView mTv_complex_sort, mTv_much_praise;
    private ImageView mIv_complex_sort, mIv_much_praise;

    public SortPopup(@NonNull Context context, OnSelectPositionListener positionListener) {
        super(context);
        mContext = context;
        mPositionListener = positionListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_sort;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Reports position 0, with an empty string as the second argument.
        if (id == R.id.ll_complex_sort) {//综合排序
            mTv_complex_sort.setTextColor(ContextCompat.getColor(mContext, R.color.theme_blue));
            mTv_much_praise.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            mIv_complex_sort.setVisibility(View.VISIBLE);
            mIv_much_praise.setVisibility(View.INVISIBLE);
            // Without a listener the highlight still moves, but the menu stays open and nothing is
            // reported.
            if (null != mPositionListener) {
                dismiss();
                mPositionListener.onSelect(0, "");
            }
        } else if (id == R.id.ll_much_praise) {//好评最多
            mTv_complex_sort.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            mTv_much_praise.setTextColor(ContextCompat.getColor(mContext, R.color.theme_blue));
            mIv_complex_sort.setVisibility(View.INVISIBLE);
            mIv_much_praise.setVisibility(View.VISIBLE);
            if (null != mPositionListener) {
                dismiss();
                mPositionListener.onSelect(1, "");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((LinearLayout) findViewById(R.id.ll_complex_sort)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_much_praise)).setOnClickListener(this);
        // Row listeners are attached just above, but clicks are handled on the same thread after
        // onCreate returns, so onClick finds these fields bound.
        mTv_complex_sort = findViewById(R.id.tv_complex_sort);
        mTv_much_praise = findViewById(R.id.tv_much_praise);
        mIv_complex_sort = findViewById(R.id.iv_complex_sort);
        mIv_much_praise = findViewById(R.id.iv_much_praise);
    }
}
