/*
 * Search entry screen, set up from intent extras bsTypeId, a keyword hint and an optional shopId.
 * initData asks the server for suggested keywords for that type and the stored longitude and
 * latitude, and shows them in a flow-laid RecyclerView. onResume rebuilds the history chips from a
 * JSON string array kept in SharedPreferences under "HISTORY_SEARCH". Typed searches, suggestion
 * taps and history-chip taps all pick a result screen by mBsTypeId. Type 1 opens the service list
 * and type 2 the mall list. Type 11, handled only for typed searches and chips, opens comment
 * search with the shop id. save() rewrites the stored history newest first, without duplicates.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.HistorySearchAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.Constant;
import com.raldavik.app.util.DensityUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.view.FlowLayout;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.SpaceItemDecoration;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to 0 when the extra is missing. Any value other than 1, 2 or 11 makes searches
     * start no screen at all.
     */
    private int mBsTypeId;
    private FlowLayout mFlowLayout;
    private EditText mEt_search_content;
    /**
     * Used only as the input's hint text, never as a query by itself.
     */
    private String mKeywords;
    /**
     * History parsed from preferences in onResume. It is replaced only when the stored string is
     * non-empty.
     */
    private List<String> mHistoryRecord;
    private LinearLayout mLl_history;
    private HistorySearchAdapter mFindSearchAdapter;
    private TextView mTvSearchFound;
    /**
     * Set only by the three-argument invoke and null otherwise. It is passed on to comment search
     * for type 11.
     */
    private String mShopId;

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mBsTypeId = getIntent().getIntExtra("bsTypeId", 0);
        mKeywords = getIntent().getStringExtra("keywords");
        mShopId = getIntent().getStringExtra("shopId");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        mLl_history = (LinearLayout) findViewById(R.id.ll_history);
        mEt_search_content = (EditText) findViewById(R.id.et_search_content);
        mEt_search_content.requestFocus();
        mEt_search_content.setHint(mKeywords);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowLayout);

        RecyclerView mRecyclerView = findViewById(R.id.find_recyclerview);
        mFindSearchAdapter = new HistorySearchAdapter();
        FlowLayoutManager manager = new FlowLayoutManager();

        // A 5 dp gap between suggestion items, turned into pixels for the current screen.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mFindSearchAdapter);
        mTvSearchFound = findViewById(R.id.tvSearchFound);
    }

    //dp值转px值
    private int dp2px(float dpVal) {
        // Converts with the display density and truncates. For example, 5 dp at density 2.0 gives
        // 10.0, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    @Override
    public void initData() {

        RequestUtil.request(
                mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<List<String>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<String>>> getObservable() {
                        okhttp3.RequestBody body = BaseRequestParams.hashMapParam
                                (RequestParamsUtil.getSearchKeyword(
                                        mBsTypeId,
                                        SPUtils.getInstance().getString(Constant.LONGITUDE),
                                        SPUtils.getInstance().getString(Constant.LATITUDE))
                                );
                        return ApiUtils.getApiService().getSearchKeyword(body);
                    }
                },
                new RequestUtil.OnSuccessListener<List<String>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<String>> result) {
                        List<String> customData = result.customData;
                        if (customData != null && !customData.isEmpty()) {
                            mFindSearchAdapter.setList(customData);
                        } else {
                            // INVISIBLE hides the suggestion heading but keeps the space it takes
                            // up in the layout.
                            mTvSearchFound.setVisibility(View.INVISIBLE);
                        }
                    }
                }
        );
    }

    @Override
    public void initListener() {
        mFindSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                String s = mFindSearchAdapter.getData().get(position);
                // Suggestions open a screen only for types 1 and 2. A tap under type 11 does
                // nothing here.
                if (mBsTypeId == 1) {
                    ServiceListActivity.invoke(s, null, null, null);
                    save(s);
                } else if (mBsTypeId == 2) {
                    MallListActivity.invoke(s, null, null);
                    save(s);
                }
            }
        });
        mEt_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadSearch();
                }
                // Returning false leaves the editor action to default handling after the search
                // starts.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            loadSearch();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on finger-down. KeyBoardUtil decides, from the focused view and the touch,
        // whether to hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so the touch still reaches the views after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This overload leaves shopId unset, so a type 11 search from it sends a null shop id.
     */
    public static void invoke(int bsTypeId, String keywords) {
        Bundle bundle = new Bundle();
        bundle.putInt("bsTypeId", bsTypeId);
        bundle.putString("keywords", keywords);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    public static void invoke(int bsTypeId, String keywords, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bsTypeId", bsTypeId);
        bundle.putString("keywords", keywords);
        bundle.putString("shopId", shopId);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old chips are cleared and the list re-parsed only when stored history exists.
        // Without removeAllViews, every resume would add a second copy of each chip.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("HISTORY_SEARCH"))) {
            String history = SPUtils.getInstance().getString("HISTORY_SEARCH");
            mHistoryRecord = null;
            mFlowLayout.removeAllViews();
            mHistoryRecord = com.alibaba.fastjson.JSON.parseArray(history, String.class);
        }
        if (mHistoryRecord != null && !mHistoryRecord.isEmpty()) {
            mLl_history.setVisibility(View.VISIBLE);
            // One chip per stored entry, in stored order. That order is newest first, as written
            // by save.
            for (int i = 0; i < mHistoryRecord.size(); i++) {
                final TextView textView = new TextView(mActivity);
                textView.setText(mHistoryRecord.get(i));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_3));
                textView.setTextSize(12);
                textView.setPadding(DensityUtil.dp2px(mActivity, 10), DensityUtil.dp2px(mActivity, 2), DensityUtil.dp2px(mActivity, 10), DensityUtil.dp2px(mActivity, 2));
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                            KeyboardUtils.hideSoftInput(mActivity);
                        }
                        // Uses the chip's own text, so the search matches exactly what was tapped.
                        String s = textView.getText().toString();
                        if (mBsTypeId == 1) {
                            ServiceListActivity.invoke(s, null, null, null);
                            save(s);
                        } else if (mBsTypeId == 2) {
                            MallListActivity.invoke(s, null, null);
                            save(s);
                        } else if (mBsTypeId == 11) {
                            CommentSearchActivity.invoke(s, mShopId);
                        }
                    }
                });

                textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gray_f0_circle_50));
                mFlowLayout.addView(textView);
            }
        } else {
            mLl_history.setVisibility(View.GONE);
        }
    }

    private void loadSearch() {

        KeyboardUtils.hideSoftInput(mActivity);

        String search_content = mEt_search_content.getText().toString().trim();

        // The input is trimmed first, so text made only of spaces counts as empty and just shows a
        // toast.
        if (TextUtils.isEmpty(search_content)) {
            ToastUtils.showShort("查询内容不能为空");
        } else {
            if (mBsTypeId == 1) {
                ServiceListActivity.invoke(search_content, null, null, null);
                save(search_content);
            } else if (mBsTypeId == 2) {
                save(search_content);
                MallListActivity.invoke(search_content, null, null);
            } else if (mBsTypeId == 11) {
                CommentSearchActivity.invoke(search_content, mShopId);
                save(search_content);
            }
        }
    }

    /**
     * Adds s to the front of the stored history after removing any equal entry. For example,
     * stored ["b","a"] saved with "a" becomes ["b"] and then ["a","b"]. A list that already holds
     * 10 entries with no match loses its last one before s is added, so it stays at 10.
     */
    private void save(String s) {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("HISTORY_SEARCH"))) {

            List<String> list = com.alibaba.fastjson.JSON.parseArray(SPUtils.getInstance().getString("HISTORY_SEARCH"), String.class);

            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i);
                if (item.equals(s)) {
                    list.remove(item);
                }
            }
            // Trims only when the size is exactly 10 after duplicates are removed, making room for
            // the new entry at the front.
            if (list.size() == 10) {
                list.remove(list.get(9));
            }
            list.add(0, s);
            SPUtils.getInstance().put("HISTORY_SEARCH", com.alibaba.fastjson.JSON.toJSONString(list));

        } else {
            // First search ever, or the stored value is empty, so a new one-entry list is written.
            List<String> list = new ArrayList<>();
            list.add(s);
            SPUtils.getInstance().put("HISTORY_SEARCH", com.alibaba.fastjson.JSON.toJSONString(list));
        }
    }
}
