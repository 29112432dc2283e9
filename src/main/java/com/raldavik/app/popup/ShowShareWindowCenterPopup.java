/*
 * Builds a centered share card from a QR-code share bean, filling either a store layout or a post
 * layout, and lets the user share or save a picture of the card. User info, when present, fills
 * the avatar and nickname. Release info fills the cover and title, or, with the store flag set,
 * the store block from its shop object. A non-empty Base64 QR string is decoded into the QR image.
 * Share and save both snapshot the ll_shareImg container with createViewBitmap; save writes a JPEG
 * on a worker thread and hands the path to handler, which adds it to the gallery and closes the
 * dialog.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.util.ShowShareUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 查看分享内容弹窗
 */
@SuppressLint("ViewConstructor")
public class ShowShareWindowCenterPopup extends CenterPopupView {

    private Activity mContext;
    private QrCodeShareBean mQrCodeShareBean;
    /**
     * Chooses the store texts and block over the plain cover and title in onCreate.
     */
    private boolean mIsStore;

    public ShowShareWindowCenterPopup(Activity context, QrCodeShareBean qrCodeShareBean, boolean isStore) {
        super(context);
        mContext = context;
        mQrCodeShareBean = qrCodeShareBean;
        mIsStore = isStore;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share;
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size, so the view must already be
     * laid out, since Bitmap.createBitmap rejects a zero width or height. Each pixel takes 4
     * bytes, so a 1000x1500 card needs about 6 MB.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout ll_shareImg = findViewById(R.id.ll_shareImg);
        RoundedImageView avatar = findViewById(R.id.avatar);
        TextView nickName = findViewById(R.id.nickName);
        ImageView coverImg = findViewById(R.id.coverImg);
        TextView titleValue = findViewById(R.id.titleValue);
        ImageView iv_qrCode = findViewById(R.id.qrCode);
        TextView tv_share_content = findViewById(R.id.tv_share_content);
        ConstraintLayout cl_store_share = findViewById(R.id.cl_store_share);
        RoundedImageView cl_avatar = findViewById(R.id.cl_avatar);
        TextView name = findViewById(R.id.name);
        TextView status = findViewById(R.id.status);
        TextView tv_tel = findViewById(R.id.tv_tel);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_scanHint = findViewById(R.id.tv_scanHint);

        QrCodeShareBean.UserInfoDTO userInfoDTO = mQrCodeShareBean.getUserInfo();
        if (null != userInfoDTO) {
            nickName.setText(userInfoDTO.getPetName());
            Glide.with(mContext).load(userInfoDTO.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(avatar);//用户头像
        }
        QrCodeShareBean.ReleaseInfoDTO infoDTO = mQrCodeShareBean.getReleaseInfo();
        if (null != infoDTO) {
            // Only this branch makes cl_store_share visible and replaces the share and scan hint
            // texts; the other branch leaves them as the layout sets them.
            if (mIsStore) {
                QrCodeShareBean.ReleaseInfoDTO.ShopVoDTO shopVoDTO = infoDTO.getShopVo();
                Glide.with(mContext).load(shopVoDTO.getShopBackImgPath()).placeholder(R.drawable.logo_placeholder).error(R.drawable.logo_placeholder).into(coverImg);//店铺背景图
                cl_store_share.setVisibility(View.VISIBLE);
                tv_share_content.setText("分享的店铺");
                tv_scanHint.setText("扫描二维码关注店铺");
                Glide.with(mContext).load(shopVoDTO.getShopIconPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(cl_avatar);//店铺头像
                name.setText(shopVoDTO.getShopName());//店铺名称
                // Joins monthly sales and collected count into one line: 12 and 3 give 月售12  关注3,
                // with two spaces between.
                status.setText("月售" + shopVoDTO.getMonthlySales() + "  关注" + shopVoDTO.getCollectedNum());//店铺月销、关注
                tv_tel.setText("电话：" + shopVoDTO.getPhone());//电话
                tv_address.setText(shopVoDTO.getAddress());//店铺地址
                titleValue.setText(shopVoDTO.getIntroduction());//店铺介绍
            } else {
                Glide.with(mContext).load(infoDTO.getCoverImg()).placeholder(R.drawable.logo_placeholder).error(R.drawable.logo_placeholder).into(coverImg);//封面图
                titleValue.setText(infoDTO.getTitle());//标题
            }
        }

        String qrCode = mQrCodeShareBean.getQrCode();
        if (!TextUtils.isEmpty(qrCode)) {
            byte[] b = Base64.decode(qrCode, Base64.DEFAULT);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {
                    b[i] += 256;
                }
            }
            // decodeByteArray returns null for bytes that are not an image, and in that case the
            // QR view is left as it was.
            Bitmap bitMap = BitmapFactory.decodeByteArray(b, 0, b.length);
            if (!(bitMap == null || bitMap.isRecycled())) {
                iv_qrCode.setImageBitmap(bitMap);//二维码
            }
        }

        findViewById(R.id.iv_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes the dialog, then passes a snapshot of the card container to
                // ShowShareUtil.shareBitmap.
                Bitmap bitmap = createViewBitmap(ll_shareImg);
                ShowShareUtil.shareBitmap(mContext, bitmap);
            }
        });

        findViewById(R.id.iv_upload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken here on the UI thread before the worker starts, and the
                // dialog stays open until handler reports the file is written.
                Bitmap bitmap = createViewBitmap(ll_shareImg);
                saveMyBitmap("share", bitmap);
            }
        });

    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the popup and
     * runs handleMessage there. It receives the saved file's path in msg.obj from saveMyBitmap.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = (String) msg.obj;
            String[] strings = s.split("/");
            // The last path segment becomes the gallery title, so a path ending in /share.jpg
            // gives share.jpg.
            String fileName = strings[strings.length - 1];
            // 把文件插入到系统图库
            try {
                // insertImage adds the file to MediaStore. A FileNotFoundException is only
                // printed, and the success toast and dismiss still follow.
                MediaStore.Images.Media.insertImage(mContext.getApplicationContext().getContentResolver(),
                        s, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            ToastUtils.showShort("图片保存成功");
            dismiss();
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 100 to bitName.jpg in the app's external cache
     * directory on a new thread, then posts the path to handler. FileOutputStream truncates an
     * existing file, so repeated saves named "share" overwrite the same file. On IOException only
     * a stack trace is printed, no message is sent, and the dialog stays open.
     */
    public void saveMyBitmap(final String bitName, Bitmap mBitmap) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String f = mContext.getExternalCacheDir() + File.separator + bitName + ".jpg";
                File f2 = new File(f);
                try {
                    f2.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(f2);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    Message msg = Message.obtain();
                    msg.obj = f2.getPath();
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
