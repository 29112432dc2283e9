/*
 * Lists CommunityBean items in a bottom sheet and reports a tapped row's position and location to
 * an OnSelectPositionListener. A fixed extra row opens AddCommunityActivity. The list and listener
 * come from the constructor and are wired up in onCreate, and a selection dismisses the sheet
 * before the callback runs.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.AddCommunityActivity;
import com.raldavik.app.adapter.CommunityBottomAdapter;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CommunityBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CommunityBottomPopup extends BottomPopupView {
    private final List<CommunityBean> mCommunityBean;
    private final OnSelectPositionListener mOnSelectPositionListener;

    public CommunityBottomPopup(Context context, List<CommunityBean> communityBean,
                                OnSelectPositionListener onSelectPositionListener) {
        super(context);
        this.mCommunityBean = communityBean;
        this.mOnSelectPositionListener = onSelectPositionListener;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        final CommunityBottomAdapter communityBottomAdapter = new CommunityBottomAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(communityBottomAdapter);
        // The list reference given to the constructor is passed to setList after the adapter has
        // been attached to the RecyclerView.
        communityBottomAdapter.setList(mCommunityBean);
        communityBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no listener a row tap is ignored and the sheet stays open.
                if (null != mOnSelectPositionListener) {
                    dismiss();
                    // The location is read from the adapter's current data at the clicked index. A
                    // tap on position 2 reports 2 together with the third bean's getLocation().
                    mOnSelectPositionListener.onSelect(position, communityBottomAdapter.getData().get(position).getLocation());
                }
            }
        });

        findViewById(R.id.ll_add_community).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row does not depend on the selection listener. It always closes the sheet
                // before passing AddCommunityActivity.class to ActivityUtils.startActivity.
                dismiss();
                ActivityUtils.startActivity(AddCommunityActivity.class);
            }
        });
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_community_bottom;
    }


}
