/*
 * Screen for editing the shop description. invoke passes the current text as the "des" extra, and
 * initView fills the input with it. Tapping confirm hides the keyboard and sends the trimmed text
 * as the shop's description update. A touch-down outside the focused field hides the soft
 * keyboard, and the event is then dispatched as usual.
 */
package com.raldavik.app.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import okhttp3.RequestBody;
import io.reactivex.Observable;

/**
 * 编辑店铺描述
 */

public class ShopDescribeActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEt_content;

    /**
     * The activity is started from the current top activity, so callers need no Context; a null or
     * empty des leaves the input unfilled.
     */
    public static void invoke(String des) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), ShopDescribeActivity.class).putExtra("des", des));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; super
        // is still called so the touch reaches its target views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        String des = getIntent().getStringExtra("des");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mEt_content = findViewById(R.id.et_content);
        // Null or empty text skips setText, leaving the input as the layout defines it.
        if (!TextUtils.isEmpty(des)) {
            mEt_content.setText(des);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Trimming turns whitespace-only input into an empty string, and no length or
                // empty check runs before the request.
                updateShopInfo(mEt_content.getText().toString().trim());
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_descrip;
    }

    private void updateShopInfo(String des) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // The description goes in the sixth argument and the stored shop id in the eighth;
                // ShopInfoActivity calls the same method with the address or icon path in other
                // slots and the rest null.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSimpleInfo(null, null,
                        null, null, null,
                        des, null, LoginInfoUtil.getShopId(), null));
                return ApiUtils.getApiService().updateShopSimpleInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                // The server's message is shown as it comes, and the screen stays open after
                // success.
                ToastUtils.showShort(baseResult.message);
            }
        });
    }
}
