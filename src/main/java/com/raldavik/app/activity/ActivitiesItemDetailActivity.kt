/*
 * Shows one activity's details from the server and offers sign-up, chat, calling, complaint and
 * sharing actions for it. initView reads the activity id and the isMine flag from the launch
 * extras and binds the views. loadActivity runs on every resume, picks the endpoint by isMine,
 * fills the views and stores the result in mResultMap. Most click handlers read mResultMap, and
 * several return early while it is null. Tapping an attached image opens a full-screen Transferee
 * viewer over the image list, while each share choice first requests a link or QR payload and then
 * hands it to the QR screen, the clipboard, the system chooser or WeChat.
 */
package com.raldavik.app.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldavik.app.R
import com.raldavik.app.adapter.ImageViewItemAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.ActivitiesItemDetailBean
import com.raldavik.app.model.FindMoreEnum
import com.raldavik.app.model.QrCodeShareBean
import com.raldavik.app.news.activity.ChatActivity
import com.raldavik.app.popup.CommonBottomPopup
import com.raldavik.app.popup.PhoneCenterPopup
import com.raldavik.app.popup.ShareBottomPopup
import com.raldavik.app.util.BitmapUtil
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.app.util.ShowShareUtil
import com.raldavik.app.util.WxShareUtils
import com.raldavik.mylibrary.app.BaseActivity
import com.lxj.xpopup.core.BasePopupView
import com.makeramen.roundedimageview.RoundedImageView
import app.cache.GlideCacheManager
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee

/**
 * 活动详情
 */
class ActivitiesItemDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in initView, reconfigured on every image tap and released in onDestroy. initListener
     * dereferences it and the adapter, so it must run after initView has assigned both.
     */
    private lateinit var mTransferee: Transferee
    /**
     * Taken from the "activityId" extra and may be null. It is sent in the detail request and
     * passed on to the sign-up and sign-up list screens.
     */
    private var mActivityId: String? = null
    private lateinit var mLocation: TextView
    private lateinit var mAddress: TextView
    private lateinit var mAvatar: RoundedImageView
    private lateinit var mName: TextView
    private lateinit var mContent: TextView
    private lateinit var mEnterName: TextView
    private lateinit var mCost: TextView
    private lateinit var mTime: TextView
    private lateinit var tvContent: TextView
    private var mImageViewItemAdapter: ImageViewItemAdapter? = null
    /**
     * Chooses between getMyActivityDetail and searchActivityDetailById in loadActivity. It
     * defaults to false when the extra is absent.
     */
    private var mIsMine: Boolean = false
    /**
     * Holds the last loaded detail and is null until a response carries one. A response whose
     * resultMap is null resets it to null.
     */
    private var mResultMap: ActivitiesItemDetailBean.ResultMapDTO? = null

    override fun initListener() {
        // The URL list is rebuilt from the adapter's current data on each tap, so the viewer
        // matches whatever the last load set. Tapping the third of three images gives position 2,
        // and the viewer opens on that image.
        mImageViewItemAdapter!!.setOnItemClickListener { _, view, position ->
            val data = mImageViewItemAdapter!!.data
            val imgList = ArrayList<String>()
            for (i in data.indices) {
                imgList.add(data[i].annexPath)
            }
            val builder = TransferConfig.build()
            builder.setSourceUrlList(imgList)
            builder.setProgressIndicator(ProgressPieIndicator())
            builder.setIndexIndicator(NumberIndexIndicator())
            builder.setImageLoader(GlideCacheManager(applicationContext))
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity))
            builder.setNowThumbnailIndex(position)
            // Assumes the tapped item view is a direct child of the RecyclerView. R.id.avatarImg
            // names the image view inside each item that the viewer binds to.
            val config = builder.bindRecyclerView(view.parent as RecyclerView, R.id.avatarImg)
            mTransferee.apply(config)
            mTransferee.show()
        }
        mTransferee.setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
            override fun onShow() {
            }

            // Puts the status bar back into light mode each time the image viewer closes.
            override fun onDismiss() {
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun loadActivity() {
        //请求网络
        RequestUtil.request(mActivity, true, true, {
            val params = BaseRequestParams.hashMapParam(RequestParamsUtil.searchActivityDetailById(mActivityId))
            if (mIsMine) ApiUtils.getApiService().getMyActivityDetail(params)
            else ApiUtils.getApiService().searchActivityDetailById(params)
        }, { baseResult ->
            //解析数据
            (baseResult.customData as ActivitiesItemDetailBean?)?.let { data ->
                val resultMapDTO = data.resultMap
                mResultMap = resultMapDTO
                resultMapDTO?.also {
                    tvContent.text = it.title
                    // isFree 1 is free, as the post screen sends it; any other value is shown as charged.
                    if (it.isFree == 1) {
                        mCost.text = "免费"
                    } else {
                        mCost.text = "收费"
                    }
                    // For example, a start of "10:00" and an end of "12:00" are shown as
                    // "10:00至12:00".
                    mTime.text = "${it.timeLimitStart}至${it.timeLimitEnd}"
                    mAddress.text = it.location
                    mEnterName.text = it.peopleNumDisplay
                    Glide.with(mActivity).load(it.avatarPath).placeholder(R.drawable.ic_avatar)
                        .error(R.drawable.ic_avatar).into(mAvatar)
                    mName.text = it.petName
                    mLocation.text = it.address
                    mContent.text = it.content
                    val imgList = it.annexList
                    // A null or empty annexList does not clear the adapter, so images from an
                    // earlier load stay on screen.
                    if (imgList != null && imgList.size > 0) mImageViewItemAdapter!!.setList(imgList)
                }
            }
        })
    }

    /**
     * Opens the share sheet, and the sheet reports the chosen option as an int to
     * onShareItemSelected.
     */
    private fun generateAppShareQrCode(activityId: String) {
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        val popupView: BasePopupView = ShareBottomPopup(mActivity) { type ->
            onShareItemSelected(activityId, type)
        }
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    /**
     * Each choice sends a fresh request, and nothing is cached between taps. Type 1 calls
     * generateAppShareQrCode, while types 2 to 5 call generateAppPromoteUrl, all with the same
     * parameters built from 3 and the activity id. Any other type does nothing, and a null
     * customData ends the choice silently.
     */
    private fun onShareItemSelected(activityId: String, type: Int) {
        when (type) {
            // 分享二维码
            1 -> RequestUtil.request(mActivity, false, false, {
                ApiUtils.getApiService().generateAppShareQrCode(
                    BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(3, activityId))
                )
            }, { result ->
                val customData = result.customData as QrCodeShareBean?
                if (customData != null) {
                    ShowShareUtil.show(mActivity, customData, false)
                }
            })
            // 复制链接
            2 -> RequestUtil.request(mActivity, false, false, {
                ApiUtils.getApiService().generateAppPromoteUrl(
                    BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(3, activityId))
                )
            }, { result ->
                val customData = result.customData as QrCodeShareBean?
                if (customData != null) {
                    val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only the url field is copied; the title is not included.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", customData.url))
                    ToastUtils.showShort("复制成功")
                }
            })
            // 系统分享
            3 -> RequestUtil.request(mActivity, false, false, {
                ApiUtils.getApiService().generateAppPromoteUrl(
                    BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(3, activityId))
                )
            }, { result ->
                val customData = result.customData as QrCodeShareBean?
                if (customData != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TITLE, customData.title)
                    // Title and url are joined with no separator, so a title "Hike" and a url "u"
                    // give "Hikeu".
                    intent.putExtra(Intent.EXTRA_TEXT, "${customData.title}${customData.url}")
                    // Needed only when the starting context is not an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(Intent.createChooser(intent, "Share"))
                }
            })
            // 微信好友
            4 -> RequestUtil.request(mActivity, false, false, {
                ApiUtils.getApiService().generateAppPromoteUrl(
                    BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(3, activityId))
                )
            }, { result ->
                shareToWx(result.customData as QrCodeShareBean?, 0)
            })
            // 微信朋友圈
            5 -> RequestUtil.request(mActivity, false, false, {
                ApiUtils.getApiService().generateAppPromoteUrl(
                    BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(3, activityId))
                )
            }, { result ->
                shareToWx(result.customData as QrCodeShareBean?, 1)
            })
        }
    }

    /**
     * A null customData sends nothing. The scene value is passed through unchanged to
     * WxShareUtils.shareWeb.
     */
    private fun shareToWx(customData: QrCodeShareBean?, scene: Int) {
        // With a cover image, the share is sent only once the bitmap has loaded. If the load
        // fails, the share is sent without a thumbnail.
        if (customData != null && !TextUtils.isEmpty(customData.coverImg)) {
            // 先加载封面图作为分享缩略图
            Glide.with(mActivity).asBitmap().load(customData.coverImg).override(200, 200)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        WxShareUtils.shareWeb(
                            mActivity, "WX_APP_ID_PLACEHOLDER", customData.url,
                            customData.title, customData.content, resource, scene
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        WxShareUtils.shareWeb(
                            mActivity, "WX_APP_ID_PLACEHOLDER", customData.url,
                            customData.title, customData.content, null, scene
                        )
                    }

                    // The bitmap is handed off as soon as it is ready and is not kept, so there is
                    // nothing to clear here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else if (customData != null) {
            // With no cover image, the share goes out at once with a null thumbnail.
            WxShareUtils.shareWeb(
                mActivity, "WX_APP_ID_PLACEHOLDER", customData.url, customData.title,
                customData.content, null, scene
            )
        }
    }

    /**
     * Left empty; the data is loaded in onResume instead.
     */
    override fun initData() {
    }

    /**
     * Reads both launch extras before anything uses them. The adapter must exist before
     * initListener runs, because initListener attaches its item click handler.
     */
    override fun initView() {
        mTransferee = Transferee.getDefault(this)
        mActivityId = intent.getStringExtra("activityId")
        mIsMine = intent.getBooleanExtra("isMine", false)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.phone).setOnClickListener(this)
        findViewById<View>(R.id.join).setOnClickListener(this)
        findViewById<View>(R.id.join_info).setOnClickListener(this)
        findViewById<View>(R.id.tv_faceback).setOnClickListener(this)
        val imageRecycler = findViewById<RecyclerView>(R.id.image_recycler)
        tvContent = findViewById<TextView>(R.id.tv_content)
        mCost = findViewById<TextView>(R.id.cost)
        mTime = findViewById<TextView>(R.id.time)
        mAddress = findViewById<TextView>(R.id.address)
        mEnterName = findViewById<TextView>(R.id.enterName)
        mAvatar = findViewById<RoundedImageView>(R.id.avatar)
        mName = findViewById<TextView>(R.id.name)
        mLocation = findViewById<TextView>(R.id.location)
        mContent = findViewById<TextView>(R.id.content)
        mImageViewItemAdapter = ImageViewItemAdapter()
        imageRecycler.adapter = mImageViewItemAdapter
        findViewById<View>(R.id.iv_chat).setOnClickListener(this)
        findViewById<View>(R.id.iv_more).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_chat -> {
                if (mResultMap == null) {
                    return
                }
                ChatActivity.invoke(mResultMap!!.userMq, false, mResultMap!!.petName, null, null, null, null)
            }
            R.id.iv_more -> {
                // Builds the menu labels from the enum names in declaration order. removeAt(2)
                // drops the third name and needs at least three entries. Only positions 0 (share)
                // and 1 (complaint) are handled in the callback.
                val findMores = mutableListOf<String>()
                val values = FindMoreEnum.values()
                for (value in values) {
                    findMores.add(value.name)
                }
                findMores.removeAt(2)
                val popupInfo = com.lxj.xpopup.core.PopupInfo()
                popupInfo.isDestroyOnDismiss = true
                // Caps the popup at half the screen height.
                popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2
                val popupView: BasePopupView = CommonBottomPopup(mActivity, findMores) { position, _ ->
                    if (position == 0) {
                        generateAppShareQrCode(mResultMap!!.activityId)
                    } else if (position == 1) {
                        // A complaint needs a non-empty token; otherwise the login screen opens
                        // instead.
                        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                            ActivityUtils.startActivity(LoginActivity::class.java)
                        } else {
                            ComplaintsActivity.invoke(mResultMap!!.activityId)
                        }
                    }
                }
                popupView.popupInfo = popupInfo
                popupView.show()
            }
            //报名
            R.id.join -> {
                //1 验证登录状态
                val b = LoginInfoUtil.isLogin()
                // Not logged in sends the user to the login screen and stops here.
                if (!b) {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                    return
                }

                //活动未加载或是自己发布的活动时不能报名
                if (mResultMap == null || mResultMap!!.userId == LoginInfoUtil.getUid()) {
                    ToastUtils.showShort("不允许报名自己发布的活动！")
                    return
                }

                // Uses the id from the launch intent rather than the one in mResultMap.
                JoinInfoActivity.invoke(mActivityId)
            }
            // Needs no loaded detail and forwards mActivityId even when it is null.
            R.id.join_info -> JoinListActivity.invoke(mActivityId)
            R.id.phone -> {
                if (mResultMap == null) {
                    return
                }
                val popupInfo = com.lxj.xpopup.core.PopupInfo()
                popupInfo.isDismissOnTouchOutside = true
                val popupView: BasePopupView =
                    PhoneCenterPopup(mActivity, mResultMap!!.avatarPath, mResultMap!!.tel) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mResultMap!!.tel}"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                popupView.popupInfo = popupInfo
                popupView.show()
            }
            // Opens the complaint screen without the login check used by the menu's complaint
            // option.
            R.id.tv_faceback -> {
                if (mResultMap == null) {
                    return
                }
                ComplaintsActivity.invoke(mResultMap!!.activityId)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the viewer after the base class has finished its own teardown.
        mTransferee.destroy()
    }

    public override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the details after returning from sign-up, complaint
        // or login screens.
        loadActivity()
    }

    override fun getContentView(): Int {
        return R.layout.activity_activities_item_detail
    }

    companion object {
        @JvmStatic
        operator fun invoke(activityId: String?, isMine: Boolean) {
            ActivityUtils.startActivity(Bundle().apply {
                putString("activityId", activityId)
                putBoolean("isMine", isMine)
            }, ActivitiesItemDetailActivity::class.java)
        }
    }
}
