/*
 * Lists the help questions of one category and opens a question's detail screen on tap. invoke
 * passes the category title and id in a Bundle. initView reads both, sets the title and attaches
 * the adapter, and initData then requests the questions for that id. The response and tap handling
 * match HelpCenterActivity's question list, except that the category id is sent instead of null.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.HelpCommonAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.HelpServiceListBean;
import com.raldavik.app.model.MineInfoBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

public class HelpListActivity extends BaseActivity implements View.OnClickListener {
    private HelpCommonAdapter mHelpCommonAdapter;
    /**
     * Category id from the launch bundle; it is sent as the argument of the question request.
     */
    private String mId;
    public static void invoke(String title, String id) {
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        // The extras are read back in initView under the same "title" and "id" keys.
        ActivityUtils.startActivity(bundle, HelpListActivity.class);
    }

    private void loadHelpQuestion() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<HelpServiceListBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends HelpServiceListBean>> getObservable() {
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getHelpAndService(mId));
                return ApiUtils.getApiService().getHelpAndService(body);
            }
        }, new RequestUtil.OnSuccessListener<HelpServiceListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpServiceListBean> result) {
                // Set before the data check, so a null response or an empty list leaves the empty
                // view showing.
                mHelpCommonAdapter.setEmptyView(R.layout.layout_empty_view);
                 final HelpServiceListBean customData = result.customData;
                if (customData != null && !customData.getHelpServiceList().isEmpty()) {
                    mHelpCommonAdapter.setList(customData.getHelpServiceList());
                }
            }
        });
    }

    @Override
    public void initData() {
        loadHelpQuestion();
    }

    @Override
    public void initListener() {
        mHelpCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each row's searchId is the key HelpDetailActivity uses to fetch the full
                // article.
                final MineInfoBean.HelpServiceCommonListBean item = mHelpCommonAdapter.getData().get(position);
                HelpDetailActivity.invoke(item.getSearchId());
            }
        });
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // Read here, before initData sends the request that uses it.
        mId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mHelpCommonAdapter = new HelpCommonAdapter(true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help_list;
    }
}
