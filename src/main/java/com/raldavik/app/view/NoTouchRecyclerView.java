/*
 * Never intercepts and never consumes touches, so the list cannot be scrolled or clicked by touch,
 * and events it declines go back up to the enclosing item.
 */
package com.raldavik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不处理触摸事件的 RecyclerView：嵌在列表条目里，点击交给外层条目
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false lets children see touches first; anything they leave reaches
        // onTouchEvent, which declines too.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
