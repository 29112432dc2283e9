/*
 * Shows the current shop's services and products on two swipeable tabs and offers a bottom sheet
 * for choosing what kind of post to create. initView builds both fragments for the logged-in
 * shop's id and links the tab strip to the pager. A RESULT_OK result with request code 666
 * switches to the tab index given in its "invoke" extra.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.AllProductsFragment;
import com.raldavik.app.fragment.AllServicesFragment;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.PostTypeEnum;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

/**
 * description：发布管理
 */
public class ReleaseManagementActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Kept as a field so that onActivityResult can change the selected tab.
     */
    private SlidingTabLayout mTabLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_release_management;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.release_viewPager);
        mTabLayout = findViewById(R.id.release_tabLayout);
        findViewById(R.id.post).setOnClickListener(this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment order must match the title order below: index 0 is services and index 1 is
        // products.
        fragments.add(AllServicesFragment.newInstance(LoginInfoUtil.getShopId()));
        fragments.add(AllProductsFragment.newInstance(LoginInfoUtil.getShopId()));

        ArrayList<String> strings = new ArrayList<>();
        strings.add("全部服务");
        strings.add("全部商品");
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, strings));
        mTabLayout.setViewPager(viewPager);
        // After these two calls, the services tab at index 0 is the one left selected.
        mTabLayout.setCurrentTab(1);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 666 && data != null){
                // The extra is used directly as a tab index. For example, 1 selects products, and
                // a missing extra gives 0, which selects services.
                int invoke = data.getIntExtra("invoke", 0);
                mTabLayout.setCurrentTab(invoke);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.post:
                ArrayList<String> mList = new ArrayList<>();
                // The sheet lists the enum constant names in declaration order, so a selected
                // position equals that constant's ordinal.
                for (PostTypeEnum value : PostTypeEnum.values()) {
                    mList.add(value.name());
                }

                PopupInfo popupInfo = new PopupInfo();
                popupInfo.hasShadowBg = true;
                // Caps the sheet at half the screen height. For example, a 2400-pixel screen gives
                // a maximum of 1200.
                popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                BasePopupView popupView = new CommonBottomPopup(mActivity,
                        mList, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position 0 opens the service post screen and position 1 the goods post
                        // screen. Any other position does nothing.
                        switch (position){
                            case 0://发服务
                                ServicePostActivity.invoke(mActivity,0,null);
                                break;
                            case 1://发商品
                                MallPostActivity.invoke(mActivity,1,null);
                                break;
                        }

                    }
                });
                popupView.popupInfo = popupInfo;
                popupView.show();

                break;
        }
    }
}
