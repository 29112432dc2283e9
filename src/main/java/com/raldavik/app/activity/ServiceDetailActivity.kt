/*
 * Shows one service's detail page: its cover, price, specifications, pictures, shop card and a
 * paged list of comments. It also lets the user chat, call, complain, reserve a time, collect or
 * share the service. The service id from the launching intent drives two requests started together
 * in initData: the detail request fills mServiceDetailBean, and the comment request fills the
 * comment adapter page by page. Most click actions read mServiceDetailBean and the chosen
 * specification in mSpecificationsDTO, so onClick ignores everything but the back buttons until
 * the detail has arrived. A result is handed back on back press only when the page was opened
 * through the for-result invoke.
 */
package com.raldavik.app.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlideCacheManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.raldavik.app.R
import com.raldavik.app.adapter.PictureAdapter
import com.raldavik.app.adapter.ServiceCommentAdapter
import com.raldavik.app.adapter.SpecificationAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.BsCommentariesBean
import com.raldavik.app.model.QrCodeShareBean
import com.raldavik.app.model.ServiceDetailBean
import com.raldavik.app.news.activity.ChatActivity
import com.raldavik.app.popup.PhoneCenterPopup
import com.raldavik.app.popup.ShareBottomPopup
import com.raldavik.app.util.BitmapUtil
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.app.util.ShowShareUtil
import com.raldavik.app.util.WxShareUtils
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.core.content.ContextCompat
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.lxj.xpopup.core.PopupInfo
import com.hitomi.tilibrary.transfer.Transferee
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ServiceDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mtvAppointment: TextView
    private lateinit var mTransferee: Transferee
    private lateinit var mAvatar: RoundedImageView
    private lateinit var mName: TextView
    private lateinit var mStatus: TextView
    private lateinit var mServiceCommentAdapter: ServiceCommentAdapter
    private lateinit var mSpecificationAdapter: SpecificationAdapter
    private lateinit var mPictureAdapter: PictureAdapter
    private lateinit var bottomMenu: LinearLayout
    private lateinit var bottomMenuNo: LinearLayout
    private lateinit var llReserveTime: LinearLayout
    private lateinit var lineReserveTime: View
    private lateinit var mTitle2: FrameLayout
    private lateinit var mNestedScrollView: NestedScrollView
    private lateinit var detailCover: ImageView
    private lateinit var detailPrice: TextView
    private lateinit var detailTitle: TextView
    private lateinit var detailContent: TextView
    private lateinit var shopDistance: TextView
    private lateinit var tvRefreshTime: TextView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mAttest: TextView
    private lateinit var coupon: RoundedImageView
    private lateinit var llComment: LinearLayout
    private lateinit var tvCommentNum: TextView
    private lateinit var mivCollect: ImageView
    private lateinit var mivCollect2: ImageView
    private lateinit var mLine: View
    /**
     * Null until applyServiceDetail stores the response; onClick uses this null check as its gate.
     */
    private var mServiceDetailBean: ServiceDetailBean? = null
    /**
     * The specification that chat and reserve send on. It is set to the first entry when the
     * detail loads and replaced by each specification tap.
     */
    private var mSpecificationsDTO: ServiceDetailBean.SpecificationsDTO? = null
    private var mServiceId: String? = null
    /**
     * Tells onBackPressed whether to return a result. Only the for-result invoke puts this extra;
     * otherwise it is false.
     */
    private var mIsCollect = false
    /**
     * The caller's list position, read from the intent and sent back unchanged in the result.
     */
    private var mPosition = 0
    /**
     * Day and time picked in SelectTimeActivity, both set in onActivityResult. Reserve requires
     * both to be non-empty.
     */
    private var mMDayStr: String? = null
    private var mMTimeStr: String? = null
    /**
     * One-based comment page. loadMoreRefresh raises it, and refreshFailed lowers it again when a
     * load-more fails.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * True while a load-more request is in flight. applyBsCommentaries then appends instead of
     * replacing, and clears the flag.
     */
    private var isLoad = false
    /**
     * Current collected state. onClick flips it before the collect request so applyCollectResult
     * can read the new state; the request's failure callback restores it.
     */
    private var isCollect = false
    /**
     * Returned to the caller as "isRefresh": true after a successful cancel, false after a
     * successful collect.
     */
    private var isRefresh = false
    override fun getContentView(): Int = R.layout.activity_service_detail
    override fun initData() {
        // The detail and the first comment page are requested back to back, without waiting for
        // each other. The comment request only needs mServiceId, which initView has already read.
        RequestUtil.request(
            mActivity,
            true,
            true,
            { fetchServiceDetail(this@ServiceDetailActivity) },
            { result -> applyServiceDetail(this@ServiceDetailActivity, result) }
        )
        loadBsCommentaries()
    }

    override fun initListener() {
        // Pull-to-refresh is disabled in initView, so the only gesture left is load-more, which
        // fetches the next comment page.
        mRefreshLayout.setOnLoadMoreListener { loadMoreRefresh(this@ServiceDetailActivity) }
        // The listeners below use lateinit views and adapters, so initView must already have
        // assigned them, or the first access throws.
        mSpecificationAdapter.setOnItemClickListener { _, _, position ->
            specificationItemClick(this@ServiceDetailActivity, position)
        }
        mPictureAdapter.setOnItemClickListener { _, view, position ->
            pictureItemClick(this@ServiceDetailActivity, view, position)
        }
        mTransferee.setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
            override fun onShow() {}
            override fun onDismiss() {
                // The preview changes the status bar, so when it closes light mode is set again
                // for this page's transparent bar.
                BarUtils.setStatusBarLightMode(mActivity, true)
            }
        })
        mNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                nestedScroll(this@ServiceDetailActivity, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    override fun initView() {
        // With a transparent status bar the content starts under it, so both title bars below are
        // padded down by the bar's height.
        BarUtils.transparentStatusBar(mActivity)
        mTransferee = Transferee.getDefault(this@ServiceDetailActivity)
        // Read before initData runs, because the detail and comment requests both send this id.
        mServiceId = intent.getStringExtra("serviceId")
        mIsCollect = intent.getBooleanExtra("isCollect", false)
        mPosition = intent.getIntExtra("position", 0)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_back2).setOnClickListener(this)
        mivCollect = findViewById(R.id.iv_collect)
        mivCollect2 = findViewById(R.id.iv_collect2)
        findViewById<View>(R.id.iv_share).setOnClickListener(this)
        findViewById<View>(R.id.iv_share2).setOnClickListener(this)
        mivCollect.setOnClickListener(this)
        mivCollect2.setOnClickListener(this)
        findViewById<View>(R.id.selectTime).setOnClickListener(this)
        findViewById<View>(R.id.reserve).setOnClickListener(this)
        findViewById<View>(R.id.phone).setOnClickListener(this)
        findViewById<View>(R.id.phone_no).setOnClickListener(this)
        findViewById<View>(R.id.store_home).setOnClickListener(this)
        findViewById<View>(R.id.tv_feedback).setOnClickListener(this)
        findViewById<View>(R.id.chat).setOnClickListener(this)
        findViewById<View>(R.id.chat_now).setOnClickListener(this)
        findViewById<View>(R.id.iv_shop).setOnClickListener(this)
        findViewById<View>(R.id.iv_shop_no).setOnClickListener(this)
        coupon = findViewById(R.id.iv_coupon)
        coupon.setOnClickListener(this)
        mtvAppointment = findViewById(R.id.tv_appointment)
        detailCover = findViewById(R.id.detail_cover)
        detailPrice = findViewById(R.id.detail_price)
        detailTitle = findViewById(R.id.detail_title)
        detailContent = findViewById(R.id.detail_content)
        tvRefreshTime = findViewById(R.id.tv_refreshTime)
        mAttest = findViewById(R.id.attest)
        findViewById<FrameLayout>(R.id.title).setPadding(
            0, BarUtils.getStatusBarHeight(), 0, 0
        )
        mTitle2 = findViewById(R.id.title2)
        mTitle2.setPadding(
            0, BarUtils.getStatusBarHeight(), 0, 0
        )
        // The second title bar starts fully transparent; nestedScroll fades it in as the page
        // scrolls.
        mTitle2.setAlpha(0f)
        mNestedScrollView = findViewById(R.id.nestedScrollView)
        mAvatar = findViewById(R.id.avatar)
        mName = findViewById(R.id.name)
        mStatus = findViewById(R.id.status)
        shopDistance = findViewById(R.id.shop_distance)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        // Only load-more is used; every finishRefresh call elsewhere just closes any refresh
        // state.
        mRefreshLayout.setEnableRefresh(false)
        llComment = findViewById(R.id.ll_comment)
        tvCommentNum = findViewById(R.id.tv_commentNum)
        val recyclerView = findViewById<RecyclerView>(R.id.specification_recyclerview)
        mSpecificationAdapter = SpecificationAdapter()
        // Specifications are shown in one horizontal row.
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                mActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        recyclerView.setAdapter(mSpecificationAdapter)
        val recyclerView2 = findViewById<RecyclerView>(R.id.comment_recyclerview)
        // The comment adapter shares this Transferee instance, which onDestroy destroys.
        mServiceCommentAdapter = ServiceCommentAdapter(mTransferee)
        recyclerView2.setAdapter(mServiceCommentAdapter)
        mPictureAdapter = PictureAdapter()
        findViewById<RecyclerView>(R.id.picture_recycler).setAdapter(mPictureAdapter)
        bottomMenu = findViewById(R.id.bottom_menu)
        bottomMenuNo = findViewById(R.id.bottom_menu_no)
        llReserveTime = findViewById(R.id.ll_reserve_time)
        lineReserveTime = findViewById(R.id.line_reserve_time)
        mLine = findViewById(R.id.line)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the request code that the selectTime click passes to SelectTimeActivity. With a
        // null data intent nothing changes and the earlier choice stays.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            data?.run {
                mMDayStr = getStringExtra("mDayStr")
                mMTimeStr = getStringExtra("mTimeStr")
                // The day and time are joined by one space and shown in the theme color to mark
                // that a time was chosen.
                mtvAppointment.setText("$mMDayStr $mMTimeStr")
                mtvAppointment.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.theme_blue
                    )
                )
            }
        }
    }

    override fun onBackPressed() {
        // Only when opened through the for-result invoke is the result set, with the collect
        // change and the original position. Otherwise finish is called first. super.onBackPressed
        // runs in both cases.
        if (mIsCollect) {
            val intent = Intent()
            intent.putExtra("isRefresh", isRefresh)
            intent.putExtra("mPosition", mPosition)
            setResult(Activity.RESULT_OK, intent)
        } else finish()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Until the detail response is stored, every button except the two back buttons does
        // nothing, which keeps the !! reads below from running on null.
        if (mServiceDetailBean == null && v.id != R.id.iv_back && v.id != R.id.iv_back2) return
        when (v.id) {
            R.id.iv_back, R.id.iv_back2 -> onBackPressed()
            R.id.chat, R.id.chat_now -> {
                val loginInfo = LoginInfoUtil.isLogin()
                if (loginInfo) {
                    // When the service has exactly one specification, an empty specification text
                    // is sent. The last argument joins "1|" and the service id.
                    ChatActivity.invoke(
                        mServiceDetailBean!!.userMq,
                        true,
                        mServiceDetailBean!!.title,
                        if (mServiceDetailBean!!.specifications.size == 1) "" else mSpecificationsDTO!!.specification,
                        mServiceDetailBean!!.coverImgPath,
                        mSpecificationsDTO!!.priceSplicing,
                        "1|" + mServiceDetailBean!!.serviceId
                    )
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }
            // Three different views open the same shop home page, using the owner's user id and
            // the shop id.
            R.id.iv_shop, R.id.store_home, R.id.iv_shop_no -> StoreHomepageActivity.invoke(
                mServiceDetailBean!!.userId,
                mServiceDetailBean!!.shopId
            )
            // The complaint page needs a login token; without one the login screen opens instead.
            R.id.tv_feedback -> if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity::class.java)
            } else ComplaintsActivity.invoke(mServiceDetailBean!!.serviceId)
            R.id.phone, R.id.phone_no -> {
                val popupInfo = PopupInfo()
                // Lets a tap outside dismiss the phone popup. Its confirm action is dialPhone.
                popupInfo.isDismissOnTouchOutside = java.lang.Boolean.TRUE
                (PhoneCenterPopup(
                    mActivity, mServiceDetailBean!!.shopInfo.shopIconPath, mServiceDetailBean!!.shopInfo.phone
                ) { dialPhone(this@ServiceDetailActivity) }.also { it.popupInfo = popupInfo }).show()
            }
            R.id.iv_share, R.id.iv_share2 -> generateAppShareQrCode(mServiceDetailBean!!.serviceId)
            // The icon's state is flipped here, before the request. applyCollectResult reads the
            // new value, and a failed request sets it back. Flag 1 asks to collect and 0 to
            // cancel.
            R.id.iv_collect, R.id.iv_collect2 -> if (isCollect) {
                isCollect = false
                collectAndCancel(mServiceDetailBean!!.serviceId, 0)
            } else {
                isCollect = true
                collectAndCancel(mServiceDetailBean!!.serviceId, 1)
            }
            R.id.selectTime -> {
                val loginInfo = LoginInfoUtil.isLogin()
                if (loginInfo) {
                    // Only the first work-time entry supplies the start and end times; an empty
                    // workTimeList passes neither.
                    val workTimeListDTO: ServiceDetailBean.ShopInfoDTO.WorkTimeListDTO? = mServiceDetailBean!!.shopInfo.workTimeList.firstOrNull()
                    SelectTimeActivity.invoke(
                        mActivity,
                        666,
                        mServiceDetailBean!!.shopId,
                        workTimeListDTO?.startTime,
                        workTimeListDTO?.endTime
                    )
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }
            R.id.reserve -> {
                // Both day and time must come back from SelectTimeActivity before an appointment
                // can be opened; otherwise a short toast is shown.
                if (!TextUtils.isEmpty(mMDayStr) && !TextUtils.isEmpty(mMTimeStr)) {
                    ServiceAppointmentActivity.invoke(
                        mServiceDetailBean!!.shopId,
                        mServiceDetailBean!!.serviceId,
                        mMDayStr,
                        mMTimeStr,
                        mServiceDetailBean!!.shopInfo.shopName,
                        mServiceDetailBean!!.coverImgPath,
                        mServiceDetailBean!!.title,
                        mSpecificationsDTO!!.specification,
                        mSpecificationsDTO!!.priceSplicing,
                        mSpecificationsDTO!!.price,
                        mServiceDetailBean!!.specifications.size
                    )
                } else {
                    ToastUtils.showShort("请选择预约时间")
                }
            }
            // Opens the shop home page with 3 as its second argument, unlike the three-button case
            // above, which passes the user id and shop id.
            R.id.iv_coupon -> StoreHomepageActivity.into(mServiceDetailBean!!.shopId, 3)
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here because the preview viewer is shared with the comment adapter for the
        // whole lifetime of the activity.
        mTransferee.destroy()
    }

    private fun collectAndCancel(serviceId: String, flag: Int) {
        // The failure callback sets isCollect back to what it was before the click. Example: a
        // collect click sets it true and sends flag 1; on failure it becomes 1 == 0, which is
        // false.
        RequestUtil.request(
            mActivity,
            false,
            false,
            { fetchCollectAndCancel(flag, serviceId) },
            { result -> applyCollectResult(this@ServiceDetailActivity, result) },
            { _ -> isCollect = flag == 0 }
        )
    }

    private fun generateAppShareQrCode(serviceId: String) {
        (ShareBottomPopup(
            mActivity
        ) { shareType -> dispatchShareType(this@ServiceDetailActivity, serviceId, shareType) }.also { it.popupInfo = PopupInfo() }).show()
    }

    @SuppressLint("SetTextI18n") private fun loadBsCommentaries() {
        // Shared by the first page and every load-more; which one it is depends on page and
        // isLoad. Failures go to refreshFailed, so page goes back down.
        RequestUtil.request(
            mActivity,
            false,
            false,
            { fetchBsCommentaries(this@ServiceDetailActivity) },
            { result -> applyBsCommentaries(this@ServiceDetailActivity, result) },
            { s -> refreshFailed(this@ServiceDetailActivity, s) }
        )
    }

    /**
     * flag is 1 to collect and 0 to cancel, as passed from onClick.
     */
    private fun fetchCollectAndCancel(flag: Int, serviceId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.collectAndCancel(
                serviceId,
                flag
            )
        ).run { ApiUtils.getApiService().collectAndCancel(this) }

    /**
     * Runs only after a successful request, so the icons follow the state onClick already set. The
     * two icons use different drawables when not collected.
     */
    private fun applyCollectResult(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        ToastUtils.showShort(baseResult.message)
        if (activity.isCollect) {
            activity.isRefresh = false
            activity.mivCollect.setImageResource(R.mipmap.ic_service_collected)
            activity.mivCollect2.setImageResource(R.mipmap.ic_service_collected)
        } else {
            activity.isRefresh = true
            activity.mivCollect.setImageResource(R.mipmap.ic_collect)
            activity.mivCollect2.setImageResource(R.mipmap.ic_service_collect)
        }
    }

    // Handles the option picked in the share popup
    private fun dispatchShareType(activity: ServiceDetailActivity, bsId: String, shareType: Int) {
        // Each option makes its own request; any value outside 1 to 5 does nothing. Option 1 uses
        // the QR code endpoint, and options 2 to 5 use the promote-URL endpoint.
        when (shareType) {
            1 -> RequestUtil.request(
                activity.mActivity,
                false,
                false,
                { fetchShareQrCode(bsId) },
                { result -> showShareQrCode(activity, result) }
            )
            2 -> RequestUtil.request(
                activity.mActivity,
                false,
                false,
                { promoteUrlForClipboardObservable(bsId) },
                { result -> copyToClipboard(activity, result) }
            )
            3 -> RequestUtil.request(
                activity.mActivity,
                false,
                false,
                { promoteUrlForShareObservable(bsId) },
                { result -> shareIntent(activity, result) }
            )
            4 -> RequestUtil.request(
                activity.mActivity,
                false,
                false,
                { promoteUrlForWxObservable(bsId) },
                { result -> shareCoverWx(activity, result) }
            )
            5 -> RequestUtil.request(
                activity.mActivity,
                false,
                false,
                { promoteUrlForWxCoverObservable(bsId) },
                { result -> shareCover(activity, result) }
            )
        }
    }

    /**
     * Every share request sends 1 and the service id through the same params builder. Only the API
     * method differs.
     */
    private fun fetchShareQrCode(bsId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.generateAppShareQrCode(
                1,
                bsId
            )
        ).run { ApiUtils.getApiService().generateAppShareQrCode(this) }

    private fun showShareQrCode(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        // A null payload shows nothing. A non-null payload is cast to QrCodeShareBean, so any
        // other type throws.
        baseResult.customData?.run {
            ShowShareUtil.show(
                activity.mActivity,
                this as QrCodeShareBean,
                false
            )
        }
    }

    private fun promoteUrlForClipboardObservable(bsId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.generateAppShareQrCode(
                1,
                bsId
            )
        ).run { ApiUtils.getApiService().generateAppPromoteUrl(this) }

    /**
     * Puts the returned url on the clipboard as plain text, then toasts. A null payload does
     * neither.
     */
    private fun copyToClipboard(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        (baseResult.customData as QrCodeShareBean?)?.run {
            (activity.mActivity.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "HSFAppDemoClip",
                    url
                )
            )
            ToastUtils.showShort("复制成功")
        }
    }

    private fun promoteUrlForShareObservable(bsId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.generateAppShareQrCode(
                1,
                bsId
            )
        ).run { ApiUtils.getApiService().generateAppPromoteUrl(this) }

    private fun shareIntent(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        (baseResult.customData as QrCodeShareBean?)?.run {
            // Sends a plain-text share whose text is the title followed directly by the url, with
            // no separator. It goes through the system chooser.
            Intent(
                "android.intent.action.SEND"
            ).also {
                it.type = "text/plain"
                it.putExtra("android.intent.extra.TITLE", title)
                it.putExtra("android.intent.extra.TEXT", title + url)
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.run { activity.startActivity(Intent.createChooser(this, "Share")) }
        }
    }

    private fun promoteUrlForWxObservable(bsId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.generateAppShareQrCode(
                1,
                bsId
            )
        ).run { ApiUtils.getApiService().generateAppPromoteUrl(this) }

    /**
     * With a cover image, it is loaded as a bitmap sized 200 by 200 before sharing. The share also
     * goes ahead without a thumbnail when that load fails. With no cover it shares right away
     * without one. This path passes 0 as the last argument.
     */
    private fun shareCoverWx(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        val shareBean = baseResult.customData as QrCodeShareBean?
        if (shareBean != null && !TextUtils.isEmpty(shareBean.coverImg)) {
            val asBitmap = Glide.with(activity.mActivity).asBitmap()
                .load(shareBean.coverImg).override(200,
                    200
                )
            val tag = asBitmap
            tag.into(object : CustomTarget<Bitmap>() {
                // Nothing to release: the bitmap is only handed on inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    WxShareUtils.shareWeb(
                        activity.mActivity, "YOUR_WECHAT_APP_ID", shareBean.url, shareBean.title,
                        shareBean.content, resource, 0
                    )
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    WxShareUtils.shareWeb(
                        activity.mActivity, "YOUR_WECHAT_APP_ID", shareBean.url, shareBean.title,
                        shareBean.content, null, 0
                    )
                }
            })
        } else if (shareBean != null) {
            WxShareUtils.shareWeb(
                activity.mActivity,
                "YOUR_WECHAT_APP_ID",
                shareBean.url,
                shareBean.title,
                shareBean.content,
                null,
                0
            )
        }
    }

    private fun promoteUrlForWxCoverObservable(bsId: String) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.generateAppShareQrCode(
                1,
                bsId
            )
        ).run { ApiUtils.getApiService().generateAppPromoteUrl(this) }

    /**
     * Same steps as shareCoverWx, but it passes 1 as the last argument instead of 0.
     */
    private fun shareCover(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        val shareBean = baseResult.customData as QrCodeShareBean?
        if (shareBean != null && !TextUtils.isEmpty(shareBean.coverImg)) {
            val asBitmap = Glide.with(activity.mActivity).asBitmap()
                .load(shareBean.coverImg).override(200,
                    200
                )
            val tag = asBitmap
            tag.into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    WxShareUtils.shareWeb(
                        activity.mActivity, "YOUR_WECHAT_APP_ID", shareBean.url, shareBean.title,
                        shareBean.content, resource, 1
                    )
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    WxShareUtils.shareWeb(
                        activity.mActivity, "YOUR_WECHAT_APP_ID", shareBean.url, shareBean.title,
                        shareBean.content, null, 1
                    )
                }
            })
        } else if (shareBean != null) {
            WxShareUtils.shareWeb(
                activity.mActivity,
                "YOUR_WECHAT_APP_ID",
                shareBean.url,
                shareBean.title,
                shareBean.content,
                null,
                1
            )
        }
    }

    /**
     * Sends only the service id read from the intent in initView.
     */
    private fun fetchServiceDetail(activity: ServiceDetailActivity) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.searchServiceDetail(
                activity.mServiceId
            )
        ).run { ApiUtils.getApiService().searchServiceDetail(this) }

    @SuppressLint("SetTextI18n")
    private fun applyServiceDetail(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        activity.mServiceDetailBean = baseResult.customData as ServiceDetailBean?
        if (activity.mServiceDetailBean != null) {
            // Int.MIN_VALUE for both sides is Glide's original-size value, so the cover is not
            // scaled down to the view's size.
            Glide.with(activity.mActivity).load(activity.mServiceDetailBean!!.coverImgPath).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).override(Int.MIN_VALUE, Int.MIN_VALUE).into(activity.detailCover)
            // A null or empty attachment list leaves the picture adapter as it was.
            activity.mServiceDetailBean!!.annexList?.run {
                if (size > 0) {
                    activity.mPictureAdapter.setList(this)
                }
            }
            activity.run {
                // Flag 0 shows the alternate bottom menu and hides the reserve-time row and its
                // divider; any other value shows the reserve menu and row.
                bottomMenu.visibility = if (activity.mServiceDetailBean!!.serviceReservationFlag == 0) View.GONE else View.VISIBLE
                bottomMenuNo.visibility = if (activity.mServiceDetailBean!!.serviceReservationFlag == 0) View.VISIBLE else View.GONE
                llReserveTime.visibility = if (activity.mServiceDetailBean!!.serviceReservationFlag == 0) View.GONE else View.VISIBLE
                lineReserveTime.visibility = if (activity.mServiceDetailBean!!.serviceReservationFlag == 0) View.GONE else View.VISIBLE
                // Sets the starting collect state for onClick's toggle. isCollected 0 means not
                // collected; any other value means collected.
                if (activity.mServiceDetailBean!!.isCollected == 0) {
                    activity.mivCollect.setImageResource(R.mipmap.ic_collect)
                    activity.mivCollect2.setImageResource(R.mipmap.ic_service_collect)
                    activity.isCollect = false
                } else {
                    activity.mivCollect.setImageResource(R.mipmap.ic_service_collected)
                    activity.mivCollect2.setImageResource(R.mipmap.ic_service_collected)
                    activity.isCollect = true
                }
            }
            activity.mServiceDetailBean!!.specifications.run {
                // With more than one specification, the single price is hidden, the list is shown,
                // and the first entry is preselected. Otherwise the only entry's priceSplicing
                // becomes the displayed price.
                if (this != null && size > 1) {
                    activity.detailPrice.visibility = View.GONE
                    activity.mSpecificationsDTO = get(0)
                    activity.mSpecificationAdapter.setList(this)
                } else {
                    val dto = get(0)
                    activity.mSpecificationsDTO = dto
                    activity.detailPrice.text = dto!!.priceSplicing
                }
            }
            activity.detailTitle.text = activity.mServiceDetailBean!!.title
            activity.detailContent.text = activity.mServiceDetailBean!!.content
            activity.tvRefreshTime.text = activity.mServiceDetailBean!!.releaseTime
            activity.mServiceDetailBean!!.shopInfo.run {
                if (this != null) {
                    Glide.with(activity.mActivity).load(shopIconPath)
                        .placeholder(R.drawable.ic_avatar)
                        .error(R.drawable.ic_avatar).into(activity.mAvatar)
                    activity.mName.text = shopName
                    // Status 1 picks the first label; any other value picks the second.
                    activity.mStatus.text = if (status == 1) "营业中" else "休息中"
                    activity.shopDistance.text = distance
                    // Only shop type id 2 shows the badge, with the shop type text as its label.
                    if (shopTypeId == 2) {
                        activity.mAttest.visibility = View.VISIBLE
                        activity.mAttest.text = shopType
                    } else activity.mAttest.visibility = View.GONE
                    // INVISIBLE rather than GONE, so the coupon's space stays in the layout when
                    // there is nothing to receive.
                    activity.coupon.visibility = if (haveReceivableCoupon == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    private fun loadMoreRefresh(activity: ServiceDetailActivity) {
        activity.run {
            // The next page number is set before the request, and isLoad makes the response
            // append. Example: after page 1, a load-more asks for page 2 with 10 items per page.
            page++
            isLoad = true
            loadBsCommentaries()
        }
    }

    private fun specificationItemClick(activity: ServiceDetailActivity, position: Int) {
        // The tapped entry becomes the specification sent by chat and reserve; the adapter is told
        // the new position.
        activity.mSpecificationsDTO = activity.mSpecificationAdapter.data[position] as ServiceDetailBean.SpecificationsDTO
        activity.mSpecificationAdapter.changePosition(position)
    }

    private fun pictureItemClick(activity: ServiceDetailActivity, view: View, position: Int) {
        // The preview list is built from every picture in adapter order, so nowThumbnailIndex position points
        // at the tapped one.
        val list = ArrayList<String>()
        val data = activity.mPictureAdapter.data
        for (element in data) {
            list.add(element.annexPath)
        }
        // The viewer is bound to the tapped item's parent RecyclerView. Thumbnails are found by
        // the R.id.avatar view id.
        TransferConfig.build().run {
            setSourceUrlList(list)
            setProgressIndicator(ProgressPieIndicator())
            setIndexIndicator(NumberIndexIndicator())
            setImageLoader(GlideCacheManager(activity.applicationContext))
            setOnLongClickListener(BitmapUtil.longClickListener(activity.mActivity))
            setNowThumbnailIndex(position)
            bindRecyclerView(view.parent as RecyclerView, R.id.avatar)
        }.run {
            activity.mTransferee.apply(this)
            activity.mTransferee.show()
        }
    }

    // Fades the second title bar in while the page scrolls up to its height
    private fun nestedScroll(
        activity: ServiceDetailActivity,
        v: NestedScrollView,
        scrollX2: Int,
        scrollY2: Int,
        scrollX1: Int,
        scrollY1: Int
    ) {
        activity.run {
            // The second title's bottom edge is where the fade ends. Example: with a bottom of 200
            // and scrollY of 50, alpha is 0.25. At 200 or more, alpha stays at 1.
            val bottom = mTitle2.bottom
            if (scrollY2 <= bottom) {
                val scale = scrollY2.toFloat() / bottom
                mTitle2.alpha = scale
            } else {
                mTitle2.alpha = 1f
            }
        }
    }

    /**
     * Sends the current page and the fixed page size of 10. page must already reflect a pending
     * load-more.
     */
    private fun fetchBsCommentaries(activity: ServiceDetailActivity) =
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.getBsCommentaries(
                activity.mServiceId,
                activity.page,
                activity.pageSize
            )
        ).run { ApiUtils.getApiService().getBsCommentaries(this) }

    @SuppressLint("SetTextI18n")
    private fun applyBsCommentaries(activity: ServiceDetailActivity, baseResult: BaseResult<*>) {
        // A null payload is treated like an empty first page: the comment section and its divider
        // are hidden.
        val bsCommentariesBean = baseResult.customData as BsCommentariesBean?
        if (bsCommentariesBean != null) {
            val pageBreakList = bsCommentariesBean.pageBreakList
            // A null or empty first page hides the whole comment section and its divider, and ends
            // the refresh state. An empty load-more page ends loading more.
            if (pageBreakList == null || pageBreakList.isEmpty()) {
                activity.run {
                    // An empty load-more page just ends loading more. Comments already shown stay
                    // visible.
                    if (isLoad) {
                        isLoad = false
                        mRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        llComment.visibility = View.GONE
                        mLine.visibility = View.GONE
                        mRefreshLayout.finishRefresh()
                        mRefreshLayout.finishLoadMore()
                    }
                }
            } else {
                activity.run {
                    llComment.visibility = View.VISIBLE
                    // The count is the number of comments in this response only. Example: a second
                    // page with 4 comments shows 4.
                    tvCommentNum.text = "" + pageBreakList.size + "条评论"
                    // A page shorter than pageSize is taken as the last one. Example: 7 of 10 ends
                    // load-more with no more data; exactly 10 keeps it open.
                    if (pageBreakList.size < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mRefreshLayout.finishLoadMore()
                    }
                    mRefreshLayout.finishRefresh()
                    // Load-more pages are appended; the first page replaces the adapter's list.
                    if (isLoad) {
                        mServiceCommentAdapter.addData(pageBreakList)
                        isLoad = false
                    } else {
                        mServiceCommentAdapter.setList(pageBreakList)
                    }
                }
            }
        } else {
            activity.run {
                llComment.visibility = View.GONE
                mLine.visibility = View.GONE
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * On failure the refresh state is ended and a failed load-more page is rolled back. The list is kept.
     */
    private fun refreshFailed(activity: ServiceDetailActivity, message: String?) {
        activity.run {
            // Undoes loadMoreRefresh's increment, so the next load-more asks for the same page
            // again.
            if (isLoad) {
                page--
                isLoad = false
            }
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
    }

    private fun dialPhone(activity: ServiceDetailActivity) {
        // ACTION_DIAL opens the dialer with the shop's number filled in, without placing the call.
        Intent(
            "android.intent.action.DIAL",
            Uri.parse("tel:" + activity.mServiceDetailBean!!.shopInfo.phone)
        ).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }.run { activity.startActivity(this) }
    }

    companion object {
        @JvmStatic
        fun invoke(serviceId: String?) {
            ActivityUtils.startActivity(Bundle().apply {
                putString("serviceId", serviceId)
            }, ServiceDetailActivity::class.java)
        }

        @JvmStatic
        fun invoke(serviceId: String?, requestCode: Int, position: Int, isCollect: Boolean, activity: Activity?) {
            ActivityUtils.startActivityForResult(Bundle().apply {
                putString("serviceId", serviceId)
                putBoolean("isCollect", isCollect)
                putInt("position", position)
            }, activity!!, ServiceDetailActivity::class.java, requestCode)
        }
    }
}
