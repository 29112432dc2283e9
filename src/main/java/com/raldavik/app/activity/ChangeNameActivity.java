/*
 * Lets the user edit their nickname. The launcher passes the current name as the "nickname" extra,
 * and initView prefills the field with it. The confirm button runs updateMyInfo, which checks the
 * trimmed text and posts it through RequestUtil; on success it stores the name with LoginInfoUtil
 * and closes the screen. The back button closes without saving, and a touch-down anywhere may hide
 * the keyboard first.
 */
package com.raldavik.app.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEt_content;

    /**
     * Starts from whatever activity ActivityUtils reports on top, so callers need no Context of
     * their own.
     */
    public static void invoke(String nickname) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), ChangeNameActivity.class).putExtra("nickname", nickname));
    }

    @Override
    public void initData() {

    }

    /**
     * 修改个人信息
     */
    private void updateMyInfo() {
        // Trimming means a name made only of spaces counts as empty and is rejected below; the
        // trimmed value is also what gets sent and saved.
        String nickName = mEt_content.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort("昵称不能为空");
            mEt_content.requestFocus();
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                // Only the nickname is filled; the two other fields of the update go out as empty
                // strings.
                okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.updateMyInfo(nickName,"","") );
                return ApiUtils.getApiService().updateMyInfo(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                // The local copy is updated only after the server accepts the change, so a failed
                // request leaves the cached nickname as it was.
                LoginInfoUtil.setNickName(nickName);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The keyboard is hidden for the focused view only on ACTION_DOWN and only when
            // KeyBoardUtil judges the touch calls for it. The event is passed to super either way,
            // so the tap still reaches its target.
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        String nickname = getIntent().getStringExtra("nickname");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        mEt_content = findViewById(R.id.et_content);

        mEt_content.setText(nickname);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            updateMyInfo();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_name;
    }


}
