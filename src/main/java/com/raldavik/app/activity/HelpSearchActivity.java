/*
 * Searches help and service entries by keyword and lists the results. The user types into et_input
 * and starts a search with either the keyboard's search action or the button beside the field.
 * Both paths trim the text, hide the soft keyboard and pass a non-empty query to setData, which
 * requests the list and replaces the adapter's contents. The button doubles as a cancel control:
 * its label follows the field, and with no text a click closes the screen. Tapping a result opens
 * HelpDetailActivity for that entry's search id, and a tap outside the focused input hides the
 * keyboard.
 */
package com.raldavik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.HelpCommonAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.HelpServiceListBean;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.Observable;

public class HelpSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_input;
    private RecyclerView recyclerView;
    private HelpCommonAdapter serviceHelpAdapter;
    /**
     * Button next to the field; its label and its click action both depend on whether the trimmed
     * input is empty.
     */
    private TextView btn;

    /**
     * Sends one search request for searchParam and, on success, replaces the whole list, so each
     * search shows only its own results. No failure listener is given, so a failed request leaves
     * the previous results on screen.
     */
    private void setData(String searchParam) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<HelpServiceListBean>() {

                    @Override
                    public Observable<? extends BaseResult<? extends HelpServiceListBean>> getObservable() {
                        return ApiUtils.getApiService().getHelpAndService(BaseRequestParams.hashMapParam(
                                RequestParamsUtil.searchHelpAndService(searchParam)
                        ));
                    }
                }, new RequestUtil.OnSuccessListener<HelpServiceListBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HelpServiceListBean> result) {
                        // The empty view is set before the list so that a successful search with
                        // no matches shows the empty layout instead of a blank area.
                        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        HelpServiceListBean customData = result.customData;
                        if (customData != null) {
                            serviceHelpAdapter.setList(customData.getHelpServiceList());
                        } else {
                            // A null payload clears the old results rather than keeping them, so
                            // results of an earlier query are not shown under a new one.
                            serviceHelpAdapter.setList(new ArrayList<>());
                            serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                }
        );
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) { //判断用户点击的是否是输入框以外的区域
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);   //收起键盘
            }
        }
        // Always forwarded to super so that the tap still reaches the views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        serviceHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list set by the last
                // successful search.
                HelpDetailActivity.invoke(serviceHelpAdapter.getData().get(position).getSearchId());
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label follows the field: "搜索" while there is text, "取消" when it is empty.
                // The check uses the trimmed length, so whitespace alone counts as empty, as in
                // the click handler.
                if (s.toString().trim().length() > 0) {
                    btn.setText("搜索");
                } else {
                    btn.setText("取消");
                }
            }
        });


        // The search action re-reads and trims the field, so a query of only spaces counts as
        // empty and gets a toast instead of a request.
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = et_input.getText().toString().trim();
                    if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    if (!TextUtils.isEmpty(s)) {
                        setData(s);
                    } else {
                        ToastUtils.showShort("请输入搜索内容");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's own handling for
                // it still runs.
                return false;
            }
        });
    }


    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        et_input = findViewById(R.id.et_input);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceHelpAdapter = new HelpCommonAdapter(true);
        recyclerView.setAdapter(serviceHelpAdapter);
        // Set once here so the screen shows the empty layout before the first search is made.
        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn) {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            String text = et_input.getText().toString().trim();
            // Empty text matches the "取消" label set by the text watcher, so this branch closes the
            // screen; otherwise the button acts as "搜索" and runs the search.
            if (TextUtils.isEmpty(text)) {
                finish();
            } else {
                setData(text);
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_help_search;
    }
}
