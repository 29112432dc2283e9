/*
 * Shows clear, feedback and cancel entries in a bottom action sheet, with the popup acting as its
 * own click listener. Clear and feedback pass their label text and an index to the GetStr callback
 * set through setGetStr, then close, while cancel only closes.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldavik.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class NewsMorePopup extends BottomPopupView implements View.OnClickListener {

    private TextView mClear;
    private TextView mFeedBack;
    private GetStr getStr;

    public NewsMorePopup(Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_news_more;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mClear = findViewById(R.id.tv_clear);
        mClear.setOnClickListener(this);
        mFeedBack = findViewById(R.id.tv_feedback);
        mFeedBack.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // If setGetStr was never called, clear and feedback neither report nor dismiss.
                if (getStr != null) {
                    // The callback runs before dismiss here, the reverse of the order used in the
                    // other popups.
                    getStr.Str(mClear.getText().toString(), 0);
                    dismiss();
                }
                break;
            case R.id.tv_feedback:
                if (getStr != null) {
                    getStr.Str(mFeedBack.getText().toString(), 1);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setGetStr(GetStr getStr) {
        this.getStr = getStr;
    }

    /**
     * Receives the tapped entry's displayed text and its index: 0 for tv_clear and 1 for
     * tv_feedback.
     */
    public interface GetStr {
        void Str(String str, int pos);
    }
}
