/*
 * Base for the app's fragments: onCreateView inflates getContentView into the public view field
 * without attaching it to the container, casts the host activity to BaseActivity, then runs
 * initView, initListener and initData in that order before returning the view.
 */
package com.raldavik.mylibrary.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 所有 Fragment 的基类: 加载布局到 view, 然后依次 initView, initListener, initData
 */
public abstract class BaseFragment extends Fragment {

    public View view;

    public BaseActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getContentView(), container, false);
        // The cast throws ClassCastException unless the fragment is hosted by a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        initView();
        initListener();
        initData();
        return view;
    }

    public abstract int getContentView();

    public abstract void initView();

    public void initListener() {
    }

    public abstract void initData();
}
