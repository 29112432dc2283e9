package com.raldavik.app.orders;

import android.view.View;
import android.widget.FrameLayout;

import com.raldavik.app.R;
import com.raldavik.app.fragment.MyBookingFragment;
import com.raldavik.mylibrary.app.BaseActivity;

/**
 * A screen that shows MyBookingFragment (my market bookings), which no screen of the app hosts: as an activity of the
 * app would hold it (the fragment needs a BaseActivity).
 */
public class BookingsHost extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.layout_empty_view;
    }

    @Override
    public void initView() {
        FrameLayout box = new FrameLayout(this);
        box.setId(View.generateViewId());
        setContentView(box);
        getSupportFragmentManager().beginTransaction().add(box.getId(), new MyBookingFragment()).commitNow();
    }

    @Override
    public void initData() {
    }
}
