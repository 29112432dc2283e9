/*
 * Lets the user pick a category from a two-level tree. The flag extra chooses which tree is
 * fetched: 1 for service types, 2 for market types. The loaded parents fill the left list with the
 * first one selected, and its children fill a three-column grid. Tapping a parent reselects it and
 * swaps in its children. Tapping a child returns its tagId and tagName to the caller through
 * setResult and, when isEvent was set, also posts a SelectTypeEvent before finishing.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.CommentTypeOneAdapter;
import com.raldavik.app.adapter.CommentTypeTwoAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SelectTypeEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.CommentTypeBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;


public class CommentTypeActivity extends BaseActivity implements View.OnClickListener {
    private CommentTypeOneAdapter mCommentTypeOneAdapter;
    private CommentTypeTwoAdapter mCommentTypeTwoAdapter;
    /**
     * Read in initView and used by initData to choose the request, so initData relies on initView
     * having run first; it is also carried in the SelectTypeEvent.
     */
    private int mFlag;
    private boolean mIsEvent;

    /**
     * Started for a result, so the caller receives the chosen tagId and tagName under requestCode.
     */
    public static void invoke(BaseActivity mActivity, int flag, int requestCode, boolean isEvent) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putBoolean("isEvent", isEvent);
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, mActivity, CommentTypeActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_comment_type;
    }

    @Override
    public void initData() {
        // A flag other than 1 or 2 sends no request and leaves both lists empty.
        switch (mFlag) {
            case 1:
                getServiceTypes();
                break;
            case 2:
                getMarketTypes();
                break;

        }
    }

    @Override
    public void initListener() {
        // The handlers are static and take this activity as a parameter, reaching its adapters and
        // fields through that reference.
        mCommentTypeOneAdapter.setOnItemClickListener((adapter, view, position) -> onOneItemClick(this, adapter, view, position));
        mCommentTypeTwoAdapter.setOnItemClickListener((adapter, view, position) -> onTwoItemClick(this, adapter, view, position));
    }

    @Override
    public void initView() {

        mFlag = getIntent().getIntExtra("flag", 0);
        mIsEvent = getIntent().getBooleanExtra("isEvent", false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView oneRecyclerview = findViewById(R.id.oneRecyclerview);
        RecyclerView twoRecyclerview = findViewById(R.id.twoRecyclerview);

        mCommentTypeOneAdapter = new CommentTypeOneAdapter();
        oneRecyclerview.setAdapter(mCommentTypeOneAdapter);


        mCommentTypeTwoAdapter = new CommentTypeTwoAdapter();
        twoRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, 3));
        twoRecyclerview.setAdapter(mCommentTypeTwoAdapter);
    }

    /**
     * 服务分类
     */
    private void getServiceTypes() {
        RequestUtil.request(mActivity, false, false, CommentTypeActivity::createServiceTypesObservable, result -> onServiceTypesLoaded(this, result));
    }



    /**
     * 市场分类
     */
    private void getMarketTypes() {
        RequestUtil.request(mActivity, false, false, CommentTypeActivity::createMarketTypesObservable, result -> onMarketTypesLoaded(this, result));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    public static void onOneItemClick(CommentTypeActivity act, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        List<CommentTypeBean> data = act.mCommentTypeOneAdapter.getData();
        // Clearing every parent before marking the tapped one leaves exactly one selected, and
        // notifyDataSetChanged redraws all rows so the old highlight goes away.
        for (CommentTypeBean dto : data) {
            dto.setSelect(false);
        }
        CommentTypeBean dto = data.get(position);
        dto.setSelect(true);
        List<CommentTypeBean.ChildListDTO> children = dto.getChildList();
        // The child grid is replaced in full with the tapped parent's children.
        act.mCommentTypeTwoAdapter.setList(children);
        act.mCommentTypeOneAdapter.notifyDataSetChanged();

    }

    /**
     * The raw BaseResult payload is cast to a list of CommentTypeBean; a null or empty list leaves
     * both adapters untouched.
     */
    public static void onServiceTypesLoaded(CommentTypeActivity activity, BaseResult result) {
        List<CommentTypeBean> list = (List<CommentTypeBean>) result.customData;
        if (list != null && list.size() > 0) {
            // The first parent is preselected and its children shown, so the grid is filled before
            // any tap.
            list.get(0).setSelect(true);
            activity.mCommentTypeOneAdapter.setList(list);

            CommentTypeBean oneBean = list.get(0);
            if (oneBean == null) return;
            List<CommentTypeBean.ChildListDTO> childList = oneBean.getChildList();
            activity.mCommentTypeTwoAdapter.setList(childList);
        }
    }


    public static io.reactivex.Observable createServiceTypesObservable() {
        return buildServiceTypesObservable();
    }

    private static io.reactivex.Observable buildServiceTypesObservable() {
        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
        return ApiUtils.getApiService().getServiceTypes(hashMapParam);

    }


    /**
     * Handles the market tree the same way onServiceTypesLoaded handles the service tree:
     * preselect the first parent and show its children.
     */
    public static void onMarketTypesLoaded(CommentTypeActivity activity, BaseResult result) {
        List<CommentTypeBean> list = (List<CommentTypeBean>) result.customData;
        if (list != null && list.size() > 0) {
            list.get(0).setSelect(true);
            activity.mCommentTypeOneAdapter.setList(list);

            CommentTypeBean oneBean = list.get(0);
            if (oneBean == null) return;
            List<CommentTypeBean.ChildListDTO> childList = oneBean.getChildList();
            activity.mCommentTypeTwoAdapter.setList(childList);
        }


    }

    public static void onTwoItemClick(CommentTypeActivity act, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        // The result intent gets only the child's tagId and tagName. The event carries the tag and
        // parent ids as strings, plus mFlag and the tag name.
        CommentTypeBean.ChildListDTO dto = act.mCommentTypeTwoAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("tagId", dto.getTagId());
        intent.putExtra("tagName", dto.getTagName());
        if (act.mIsEvent) {
            EventBusUtils.sendObject(new SelectTypeEvent(String.valueOf(dto.getTagId()), String.valueOf(dto.getFatherTagId()), act.mFlag, dto.getTagName()));
        }

        // The result is set even when the event is also posted, so callers get the selection
        // either way.
        act.setResult(RESULT_OK, intent);
        act.finish();

    }

    public static io.reactivex.Observable createMarketTypesObservable() {
        return buildMarketTypesObservable();
    }

    private static io.reactivex.Observable buildMarketTypesObservable() {
        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
        return ApiUtils.getApiService().getMarketTypes(hashMapParam);
    }


}
