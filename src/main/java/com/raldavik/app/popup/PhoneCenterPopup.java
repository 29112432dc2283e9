/*
 * Centered dialog showing an avatar and a phone number, with cancel and call actions. Call only
 * signals the CallBackListener through success(). The number itself is not passed back, so the
 * caller must keep it.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class PhoneCenterPopup extends CenterPopupView {

    private Context mContext;
    private String mPhone;
    private String mAvatarUrl;

    private CallBackListener mCallBackListener;

    public PhoneCenterPopup(Context context, String avatarUrl, String phone, CallBackListener callBackListener) {
        super(context);
        this.mPhone = phone;
        this.mContext = context;
        this.mAvatarUrl = avatarUrl;
        this.mCallBackListener = callBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_phone_center;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView imageView = findViewById(R.id.avatar);
        // The same default avatar serves as placeholder and error image, so it shows while loading
        // and when the URL fails to load.
        Glide.with(mContext)
                .load(mAvatarUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .into(imageView);
        TextView textView = findViewById(R.id.tv_phone);
        textView.setText(mPhone);

        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, call does nothing and the dialog stays open; otherwise the
                // dialog closes before success() runs.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }
}
