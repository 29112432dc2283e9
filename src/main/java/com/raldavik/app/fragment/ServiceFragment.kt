/*
 * Loads a service home screen and routes taps from it to list and detail screens. reLoadData
 * chains two API requests, the category tags and then the layout data, and passes both results to
 * initDataToView, which fills a banner, two tag grids, three promotion cards and a grouped service
 * list. initDataToView also stores the card item lists that onClick later indexes into. A scroll
 * listener shrinks and fades the search bar and the location row, using pixel bounds computed once
 * in initView. A scanned QR code, returned through a launcher registered in onCreate, is decoded
 * into a type and an id that pick the detail screen to open, and EventBus events change the
 * community or open a tag list.
 */
package com.raldavik.app.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.raldavik.app.R
import com.raldavik.app.activity.CommentTypeActivity
import com.raldavik.app.activity.FIndItemDetailActivity
import com.raldavik.app.activity.LoginActivity
import com.raldavik.app.activity.MallDetailActivity
import com.raldavik.app.activity.SearchActivity
import com.raldavik.app.activity.SelectCommunityActivity
import com.raldavik.app.activity.ServiceDetailActivity
import com.raldavik.app.activity.ServiceListActivity
import com.raldavik.app.activity.StoreHomepageActivity
import com.raldavik.app.adapter.AvatarAdapter
import com.raldavik.app.adapter.ServiceAdapter
import com.raldavik.app.adapter.ServiceGridAdapter
import com.raldavik.app.adapter.ServiceRecommendAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.event.SelectCommunityEvent
import com.raldavik.app.event.SelectTypeEvent
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.CommunityBean
import com.raldavik.app.model.ServiceBean
import com.raldavik.app.model.ServiceTypeBean
import com.raldavik.app.popup.PermissionHintPopup
import com.raldavik.app.scan.ScanQRCodeActivity
import com.raldavik.app.util.AdIntentUtil
import com.raldavik.app.util.BannerUtil
import com.raldavik.app.util.DensityUtil
import com.raldavik.app.util.DeviceUtil
import com.raldavik.app.util.EventBusUtils
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.app.view.AnimationNestedScrollView
import com.raldavik.app.view.PermissionInterceptor
import com.raldavik.mylibrary.app.BaseFragment
import com.raldavik.mylibrary.model.BaseResult
import com.raldavik.mylibrary.util.Base64Util
import com.lxj.xpopup.core.BasePopupView
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class ServiceFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mRefreshLayout: SmartRefreshLayout
    private var mBanner: Banner<*, *>? = null
    private lateinit var mLl_location:LinearLayout
    private lateinit var  mIv_location:ImageView
    private lateinit var  mIv_arrows:ImageView
    private lateinit var mtvAddress:TextView
    private var mServiceAdapter: ServiceAdapter? = null
    private var mServiceRecommendAdapter: ServiceRecommendAdapter? = null
    private var mServiceGridAdapter: ServiceGridAdapter? = null
    private var mAvatarAdapter: AvatarAdapter? = null
    private lateinit var mTypeThreeName1: TextView
    private lateinit var typeThreeName2: TextView
    private lateinit var typeThreeName3: TextView
    private lateinit var typeThreeLabel1: TextView
    private lateinit var typeThreeLabel2: TextView
    private lateinit var mTypeThreeDes: TextView
    private lateinit var typeThreeCover: RoundedImageView
    private lateinit var typeThreeCover1: RoundedImageView
    private lateinit var typeThreeCover2: RoundedImageView
    private lateinit var typeThreeCover3: RoundedImageView
    private lateinit var typeThreeCover4: RoundedImageView
    private var mPermissionHintPopup: PermissionHintPopup? = null
    private var mRequestDataLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var mFf_toolbar: FrameLayout
    /**
     * Kept from the last successful load so the ll_recommend1 tap can open its serviceId. It stays
     * null until initDataToView reaches that section.
     */
    private var serviceHomeDefault1: ServiceBean.ServiceHomeDefault1DTO? = null
    /**
     * Item lists behind the third card's covers (mLayoutList1) and the second card's covers
     * (mLayoutList). onClick reads index 0 and index 1 from them, so the cover taps do nothing
     * until a load has set them.
     */
    private var mLayoutList1: List<ServiceBean.ServiceHomeDefault3DTO.LayoutListDTO>? = null
    private var mLayoutList: List<ServiceBean.ServiceHomeDefault2DTO.LayoutListDTO>? = null
    private lateinit var mNestedScrollView:AnimationNestedScrollView
    private lateinit var mSearch:LinearLayout
    /**
     * Pixel bounds for the collapsing header, set in initView from dp values and the screen width
     * and read on every scroll event. The search bar moves between its max and min values, while
     * the title row has only a maximum margin.
     */
    private var LL_search_max_top_margin = 0
    private var LL_search_min_top_margin = 0
    private var TV_title_max_top_margin = 0
    private var LL_search_max_width = 0
    private var LL_search_min_width = 0
    private var LL_search_max_height = 0
    private var LL_search_min_height = 0
    /**
     * Cached once so the scroll listener mutates the same objects, then reassigns them to the
     * views to request a new layout.
     */
    private var mSearchLayoutParams: ViewGroup.MarginLayoutParams? = null
    private var mTitleLayoutParams: ViewGroup.MarginLayoutParams? = null

    //获取布局文件
    override fun getContentView(): Int {
        return R.layout.fragment_service;
    }

    //初始化控件 Android 控件绑定
    override fun initView() {
        // Registers the @Subscribe methods below. onDestroy unregisters them, so a destroyed
        // fragment receives no more SelectCommunityEvent or SelectTypeEvent.
        EventBusUtils.register(this)
        mRefreshLayout = view.findViewById(R.id.refreshLayout)
        mRefreshLayout.setFooterTriggerRate(1f) //底部触发刷新距离
        mLl_location = view.findViewById(R.id.ll_location)
        mtvAddress = view.findViewById(R.id.tv_address)
        mNestedScrollView = view.findViewById(R.id.nestedScrollView)
        mBanner = view.findViewById(R.id.banner)
        view.findViewById<View>(R.id.iv_scan).setOnClickListener(this)
        view.findViewById<View>(R.id.search).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_recommend1).setOnClickListener(this)
        mLl_location.setOnClickListener(this)
        //第一个分类列表
        val tagRecyclerView = view.findViewById<RecyclerView>(R.id.tag_recyclerview)
        // Five columns. The last cell of this grid is the "更多" entry that initDataToView appends,
        // and the click handler treats that position specially.
        val layoutManager = GridLayoutManager(mActivity, 5)
        tagRecyclerView.layoutManager = layoutManager
        mServiceGridAdapter = ServiceGridAdapter()
        tagRecyclerView.adapter = mServiceGridAdapter
        //第二个个分类列表
        val typeTwoRecycler = view.findViewById<RecyclerView>(R.id.type_two_recycler)
        val layoutManagerTwo = GridLayoutManager(mActivity, 5)
        typeTwoRecycler.layoutManager = layoutManagerTwo
        mServiceRecommendAdapter = ServiceRecommendAdapter()
        typeTwoRecycler.adapter = mServiceRecommendAdapter
        //第三个分类
        mTypeThreeName1 = view.findViewById(R.id.type_three_name1)
        typeThreeName2 = view.findViewById(R.id.type_three_name2)
        typeThreeName3 = view.findViewById(R.id.type_three_name3)
        mTypeThreeDes = view.findViewById(R.id.type_three_des)
        typeThreeLabel1 = view.findViewById(R.id.type_three_label1)
        typeThreeLabel2 = view.findViewById(R.id.type_three_label2)
        typeThreeCover = view.findViewById(R.id.type_three_cover)
        typeThreeCover1 = view.findViewById(R.id.type_three_cover1)
        val avatarRecyclerView = view.findViewById<RecyclerView>(R.id.avatar_recyclerview)
        val layoutManagerAvatar = GridLayoutManager(mActivity, 4)
        avatarRecyclerView.layoutManager = layoutManagerAvatar
        mAvatarAdapter = AvatarAdapter()
        avatarRecyclerView.adapter = mAvatarAdapter
        typeThreeCover1.setOnClickListener(this)
        typeThreeCover2 = view.findViewById(R.id.type_three_cover2)
        typeThreeCover2.setOnClickListener(this)
        typeThreeCover3 = view.findViewById(R.id.type_three_cover3)
        typeThreeCover3.setOnClickListener(this)
        typeThreeCover4 = view.findViewById(R.id.type_three_cover4)
        typeThreeCover4.setOnClickListener(this)

        //附近服务
        mServiceAdapter = ServiceAdapter()
        view.findViewById<RecyclerView>(R.id.service_list_recyclerview)
            .setAdapter(mServiceAdapter)
        mIv_location = view.findViewById(R.id.iv_location)
        mIv_arrows = view.findViewById(R.id.iv_arrows)
        mFf_toolbar = view.findViewById(R.id.ff_toolbar)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The toolbar is padded by the status bar height plus 5dp so its content sits below the
        // status bar.
        mFf_toolbar.setPadding(0, DeviceUtil.dp2px(mActivity, 5f) + statusBarHeight, 0, 0)
        mSearch = view.findViewById(R.id.search)

        // These casts assume the parents of the search bar and the location row supply
        // MarginLayoutParams; any other params type throws ClassCastException.
        mSearchLayoutParams = mSearch.layoutParams as ViewGroup.MarginLayoutParams
        mTitleLayoutParams = mLl_location.layoutParams  as ViewGroup.MarginLayoutParams
        LL_search_min_top_margin = DeviceUtil.dp2px(mActivity, 4.5f)
        LL_search_max_top_margin = DeviceUtil.dp2px(mActivity, 44f)
        TV_title_max_top_margin = DeviceUtil.dp2px(mActivity, 11.5f)
        // The search bar narrows from screen width minus 24dp to screen width minus 60dp. For
        // example, with 2px per dp on a 1080px screen it goes from 1032px to 960px.
        LL_search_max_width = DeviceUtil.getScreenWidth(mActivity) - DeviceUtil.dp2px(mActivity, 24f)
        LL_search_min_width = DeviceUtil.getScreenWidth(mActivity) - DeviceUtil.dp2px(mActivity, 60f)
        LL_search_max_height = DeviceUtil.dp2px(mActivity, 35f)
        LL_search_min_height = DeviceUtil.dp2px(mActivity, 32f)
    }

    //初始化数据
    override fun initData() {
        // Content loading does not wait for the location request below; the two run independently.
        reLoadData()
        // Only a logged-in user (non-empty token) asks the server for the nearest community.
        // Without a token, or when that request fails or returns no data, the label shows the
        // "ADDRESS" string stored in SPUtils.
        if (!TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            RequestUtil.request(mActivity,false, false,
                { ApiUtils.getApiService().getUserNearestLocation(BaseRequestParams.hashMapParam(RequestParamsUtil.logout())) },
                { baseResult: BaseResult<*> ->
                    val layoutBean = baseResult.customData as CommunityBean?
                    layoutBean?.let {
                        mtvAddress.text=it.address
                        // Saves the position as "latitude,longitude", so 30.5 and 114.3 are stored
                        // as "30.5,114.3".
                        SPUtils.getInstance().put("LOCATION", layoutBean.latitude.toString() +","+ layoutBean.longitude)
                    } ?: run {
                        mtvAddress.text= SPUtils.getInstance().getString("ADDRESS")
                    }
                }, {
                    mtvAddress.text= SPUtils.getInstance().getString("ADDRESS")
                })
        } else {
            mtvAddress.text=SPUtils.getInstance().getString("ADDRESS")
        }

    }

    override fun initListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener { reLoadData() }
        //加载更多
        mRefreshLayout.setOnLoadMoreListener {
            // The page has no paging. A load-more gesture is closed at once and the footer is
            // switched to its no-more-data state.
            mRefreshLayout.finishLoadMore()
            mRefreshLayout.finishRefreshWithNoMoreData()
        }
        // Runs on each scroll step. It first updates the toolbar and background colours, then
        // recomputes the search bar and title geometry from scrollY, using the bounds set in
        // initView.
        mNestedScrollView.setListener { scrollY: Float, oldScrollY: Int ->
            val gd= mSearch.background as GradientDrawable
            val  marginTop = DeviceUtil.dp2px(mActivity, 44f)
            // At the top, the toolbar and the scroll view are transparent and the search box is
            // white. Past the marginTop distance no colour branch runs, so the last colours set
            // stay in place.
            if (scrollY<=0){
                mFf_toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                gd.setColor(Color.argb(255, 255, 255, 255))
                mNestedScrollView.setBackgroundColor(Color.argb(0, 0, 0, 0))
            }else if (scrollY < marginTop) {
                // The alpha grows linearly over the first 44dp of scroll. With 2px per dp,
                // marginTop is 88, so scrollY 44 gives percent 0.5 and alpha 127.
                val percent = scrollY / marginTop
                val alpha = (255 * percent).toInt()
                //导航栏透明
                mFf_toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                //搜索栏透明
                if(scrollY>=4){
                    gd.setColor(Color.argb(255, 240, 240, 240))
                }
                mNestedScrollView.setBackgroundColor(Color.argb(alpha, 240, 240, 240))
            }
            // Each value shrinks linearly with scrollY and is clamped to its minimum. With 2px per
            // dp, scrollY 40 gives top 88-40=48. Width drops by 200, below its minimum, so it is
            // clamped to the minimum. Height 70-20=50 is raised to the minimum of 64.
            var top = LL_search_max_top_margin - scrollY
            var width = LL_search_max_width - (5  * scrollY)
            val  titleTop = (TV_title_max_top_margin - (0.5 )  * scrollY).toFloat()
            var  height = LL_search_max_height - (0.5f) * scrollY
            if (height < LL_search_min_height) {
                height = LL_search_min_height.toFloat()
            }
            if (width < LL_search_min_width) {
                width = LL_search_min_width.toFloat()
            }
            if (top < LL_search_min_top_margin) {
                top = LL_search_min_top_margin.toFloat()
            }
            // The location row fades in step with the title margin. With a 23px maximum, a
            // titleTop of 3 gives 255*3/23≈33. Once titleTop turns negative, alpha is held at 0.
            var alpha = 255 * titleTop / TV_title_max_top_margin
            if (alpha < 0) {
                alpha = 0f
            }
            mLl_location.alpha = alpha / 255f
            mIv_location.imageAlpha = alpha.toInt()
            mIv_arrows.imageAlpha = alpha.toInt()
            mtvAddress.setTextColor(mtvAddress.textColors.withAlpha(alpha.toInt()))
            // The title margin has no lower clamp, so it keeps decreasing (below zero) as
            // scrolling continues.
            mTitleLayoutParams!!.topMargin = titleTop.toInt()
            mLl_location.layoutParams = mTitleLayoutParams

            mSearchLayoutParams!!.topMargin = top.toInt()
            mSearchLayoutParams!!.width = width.toInt()
            mSearchLayoutParams!!.height = height.toInt()
            mSearch.layoutParams = mSearchLayoutParams
        }
        // Ordinary cells open the tag list using the cell's tagId and tagName. The last cell is
        // the appended "更多" entry and opens CommentTypeActivity instead.
        mServiceGridAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mServiceGridAdapter!!.data.size - 1!= position){
                val fatherTagListDTO = mServiceGridAdapter!!.data.get(position)
                ServiceListActivity.invoke(null,fatherTagListDTO.tagId,null,fatherTagListDTO.tagName)
            }else{
                CommentTypeActivity.invoke(mActivity,1,777,true)
            }

        }
        // Child tags open the list with the parent tag id first, the child tag id second and the
        // parent's name as the title.
        mServiceRecommendAdapter!!.setOnItemClickListener { adapter, view, position ->
            val fatherTagListDTO = mServiceRecommendAdapter!!.data.get(position)
            ServiceListActivity.invoke(null,fatherTagListDTO.fatherTagId,fatherTagListDTO.tagId,fatherTagListDTO.fatherTagName)
        }
        // Nearby-service groups open the list for the group's tagId, with no child tag.
        mServiceAdapter!!.setOnItemClickListener { adapter, view, position ->
            val listDTO = mServiceAdapter!!.data.get(position)
            ServiceListActivity.invoke(null,listDTO.tagId,null,listDTO.tagName)
        }
    }

    private fun reLoadData() {
        // Called from initData, from pull-to-refresh and after a community change. Each call
        // fetches fresh data and rebuilds every section in initDataToView.
        RequestUtil.request(mActivity,false, false,
            { ApiUtils.getApiService().searchServiceHomeType(BaseRequestParams.hashMapParam(RequestParamsUtil.logout())) },
            { baseResult: BaseResult<*> ->
                val layoutBean = baseResult.customData as ServiceTypeBean?
                layoutBean?.let {
                    // The home data request starts only after the type request returns non-null
                    // data. The refresh indicator is finished when either request fails or returns
                    // no data, and after both responses carry data.
                    RequestUtil.request(mActivity,false, false,
                        { ApiUtils.getApiService().searchServiceHomeData(BaseRequestParams.hashMapParam(RequestParamsUtil.logout())) },
                        { layoutResult: BaseResult<*> ->
                            val layoutBean1 = layoutResult.customData as ServiceBean?
                            layoutBean1?.let {
                                // initDataToView runs before the indicator is closed, so the views
                                // are filled while the header still shows refreshing.
                                // finishRefreshWithNoMoreData also keeps the footer in its
                                // no-more-data state.
                                initDataToView(layoutBean1,layoutBean)
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                mRefreshLayout.finishRefreshWithNoMoreData()
                            }
                            if (layoutBean1 == null) {
                                mRefreshLayout.finishRefresh()
                            }
                        }, {
                            mRefreshLayout.finishRefresh()
                        })
                }
                if (layoutBean == null) {
                    mRefreshLayout.finishRefresh()
                }
            }, {
                mRefreshLayout.finishRefresh()
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search ->
                // 搜索页
                SearchActivity.invoke(1,"请输入查询内容")
            R.id.iv_scan ->
                //摄像头权限
                XXPermissions.with(activity).apply {
                    this.permission("android.permission.CAMERA")
                    // The lambda given to PermissionInterceptor shows a touch-through hint popup
                    // offset below the status bar. It is kept in mPermissionHintPopup so that both
                    // callbacks can dismiss it.
                    this.interceptor(PermissionInterceptor {
                        val statusBarHeight = BarUtils.getStatusBarHeight()
                        val popupInfo = com.lxj.xpopup.core.PopupInfo()
                        popupInfo.isTouchThrough = true
                        popupInfo.isCenterHorizontal = true
                        popupInfo.offsetY = statusBarHeight
                        //弹出权限提示框
                        val permissionHintPopup: BasePopupView = PermissionHintPopup(
                            mActivity,
                            getString(R.string.camera_title),
                            getString(R.string.camera_content)
                        )
                        permissionHintPopup.popupInfo = popupInfo
                        mPermissionHintPopup = permissionHintPopup.show() as PermissionHintPopup
                    })
                    this.request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            mPermissionHintPopup?.dismiss()
                            // When only part of the permissions is granted, the popup is dismissed
                            // and nothing else happens.
                            if (all) {
                                if (LoginInfoUtil.isLogin()) {
                                    val intent = Intent(mActivity, ScanQRCodeActivity::class.java)
                                    // The launcher is created in onCreate, so it exists by the
                                    // time a user can tap the scan icon.
                                    mRequestDataLauncher!!.launch(intent)
                                } else {
                                    ActivityUtils.startActivity(LoginActivity::class.java)
                                }
                            }
                        }
                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            mPermissionHintPopup?.dismiss()
                            ToastUtils.showShort("拒绝权限申请会影响部分功能的使用")
                        }
                    })
                }
            R.id.ll_location->{
                // The current label text is passed on, so the picker receives whatever address is
                // on screen.
                SelectCommunityActivity.invoke(mtvAddress.text.toString())
            }
            R.id.type_three_cover1->{
                mLayoutList?.let {
                    if (it.isNotEmpty()){
                        // The first cover of the second card maps to item 0 of mLayoutList, the
                        // second cover to item 1. A list that is too short makes the tap do
                        // nothing.
                        ServiceDetailActivity.invoke(it[0].serviceId)
                    }
                }
            }
            R.id.type_three_cover2->{
                mLayoutList?.let {
                    if (!it.isEmpty() && it.size > 1) {
                        ServiceDetailActivity.invoke(it[1].serviceId)
                    }
                }

            }
            // The third card's covers map the same way onto mLayoutList1.
            R.id.type_three_cover3->{
                mLayoutList1?.let {
                       if (it.isNotEmpty()){
                           ServiceDetailActivity.invoke(it[0].serviceId)
                       }
                }
            }
            R.id.type_three_cover4->{
                mLayoutList1?.let {
                    if (!it.isEmpty()&& it.size>1){
                        ServiceDetailActivity.invoke(it[1].serviceId)
                    }
                }
            }
            R.id.ll_recommend1->{
                // The tap is ignored until a load has set serviceHomeDefault1 and it carries a
                // non-null serviceId.
                serviceHomeDefault1?.let {
                    it.serviceId?.let {serviceId->
                        ServiceDetailActivity.invoke(serviceId)
                    }
                }
            }
            else -> {}
        }
    }


    companion object {
        //新建实体
        fun newInstance(): ServiceFragment {
            return ServiceFragment();
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the launcher must exist before the fragment starts. A
        // cancelled scan or a result without data is ignored.
        mRequestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val scanResult = data.getStringExtra("result")!!
                    // Only results beginning with "http" are handled. The payload is the text
                    // after the first '=', so "a=b=c" yields "b=c". With no '=', indexOf returns
                    // -1 and the whole string is decoded.
                    if (scanResult.startsWith("http")) {
                        Log.e("扫码结果", "onActivityResult:>>>$scanResult")
                        val index = scanResult.indexOf("=", 0, false)
                        val substring = scanResult.substring(index + 1)
                        Log.e("扫码结果", "扫码结果:>>>$substring")
                        // A payload that fails Base64 decoding or JSON parsing, or that raises any
                        // other exception here, only shows a toast. A missing or non-numeric
                        // bsTypeId becomes 0, which opens nothing.
                        try {
                            val decodeData = Base64Util.decodeData(substring)
                            val parseObject = com.alibaba.fastjson.JSON.parseObject(decodeData)
                            parseObject?.let {
                                val invoke = com.alibaba.fastjson.util.TypeUtils.castToInt(it["bsTypeId"])?:0
                                val bsId = it.getString("bsId")
                                intentModuleDetailView(invoke,bsId)
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort("暂不支持该二维码")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        EventBusUtils.unRegister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectCommunityEvent(event: SelectCommunityEvent) {
        if (!TextUtils.isEmpty(event.community)){
            mtvAddress.text=event.community
            reLoadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTypeEvent(event: SelectTypeEvent) {
       // Only flag 1 is handled: it opens the tag list for the chosen parent and child tag. Other
       // flags are ignored.
       when(event.flag){
           1->{
               ServiceListActivity.invoke(null,event.fatherTagId,event.tagId,event.tagName)
           }
       }
    }

    /**
     * Maps the bsTypeId from a QR code to a screen: 1 opens a service detail, 2 a found-item
     * detail, 4 a mall detail and 11 a store homepage. Any other value does nothing.
     */
    private fun intentModuleDetailView(invoke: Int, bsId: String) {
        when(invoke){
            1->{
                ServiceDetailActivity.invoke(bsId)
            }
            2->{
                FIndItemDetailActivity.invoke(bsId)
            }
            4->{
                MallDetailActivity.invoke(bsId)
            }
            11->{
                //店铺
                collectAndCancel(bsId, 1)
                StoreHomepageActivity.invoke(null,bsId)
            }
        }
    }

    /**
     * Fills the sections in page order. Each `?: return` stops at the first missing part, so every
     * later section keeps its previous content. For example, a null childTagList leaves the
     * recommend grid, all three cards and the service list untouched.
     */
    private fun initDataToView(layoutBean: ServiceBean, typeBean: ServiceTypeBean) {
        //banner
        layoutBean.serviceHomeAd01.let {
            if (!it.isNullOrEmpty()) {
                val urlList: MutableList<String>  = ArrayList()
                // urlList index i holds the image of ad i, so the banner position passed to the
                // click callback selects the matching invokeUrl.
                for (i in it.indices) {
                    val bsUrl=it[i].adUrl
                    urlList.add(bsUrl)
                }
                BannerUtil.setBanner(mActivity,mBanner,urlList, 5000,DensityUtil.dp2px(mActivity, 8f)) { position, _ ->
                    AdIntentUtil.toRedirect(it[position].invokeUrl)
                }
            }
        }
        val fatherTagList = typeBean.fatherTagList ?: return
        val fatherTag = ServiceTypeBean.FatherTagListDTO()
        // The entry is appended to the list inside the response object, so it is always last.
        // Every load gets a new response object, so the entry is added only once per load.
        fatherTag.tagName="更多"
        fatherTag.iconPathResource=R.mipmap.ic_more_service
        fatherTagList.add(fatherTag)
        mServiceGridAdapter!!.setList(fatherTagList)
        // The recommend grid receives the child tags unchanged.
        val childTagList = typeBean.childTagList ?: return
        mServiceRecommendAdapter!!.setList(childTagList)
        serviceHomeDefault1 = layoutBean.serviceHomeDefault_1
        val bean = serviceHomeDefault1 ?: return
        mTypeThreeName1.text=bean.title
        mTypeThreeDes.text=bean.description
        Glide
            .with(mActivity)
            .load(bean.coverImgPath)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(typeThreeCover)
        bean.rpAvatars?.let { avatars->
            if (avatars.size>3){
                // Avatars are set only when there are at least four, and only the first four are
                // shown. With three or fewer, the adapter keeps whatever list it already had.
                mAvatarAdapter!!.setList(avatars.subList(0,4))
            }
        }
        val homeDefault2 = layoutBean.serviceHomeDefault_2 ?: return
        typeThreeName2.text=homeDefault2.title
        typeThreeLabel1.text=homeDefault2.description
        mLayoutList = homeDefault2.layoutList
        // Covers are loaded only when the list has exactly one or exactly two items. The stored
        // list is still what the cover taps read.
        mLayoutList?.let { _layoutList->
            if (_layoutList.isNotEmpty()){
                //2  有数据
                if (_layoutList.size==1){
                    Glide
                        .with(mActivity)
                        .load(_layoutList[0].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover1)
                }else if (_layoutList.size==2){
                    Glide
                        .with(mActivity)
                        .load(_layoutList[0].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover1)

                    Glide
                        .with(mActivity)
                        .load(_layoutList[1].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover2)
                }
            }
        }
        val homeDefault3 = layoutBean.serviceHomeDefault_3 ?: return
        typeThreeName3.text=homeDefault3.title
        typeThreeLabel2.text=homeDefault3.description
        mLayoutList1 = homeDefault3.layoutList
        // Same one-or-two-item rule as the second card, applied to covers 3 and 4.
        mLayoutList1?.let { _layoutList1->
            if (_layoutList1.isNotEmpty()){
                //2  有数据
                if (_layoutList1.size==1){
                    Glide
                        .with(mActivity)
                        .load(_layoutList1[0].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover3)
                }else if (_layoutList1.size==2){
                    Glide
                        .with(mActivity)
                        .load(_layoutList1[0].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover3)

                    Glide
                        .with(mActivity)
                        .load(_layoutList1[1].coverImgPath)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(typeThreeCover4)
                }
            }
        }
        layoutBean.homeDataList.let {
            it?.let { homeDataList->
                val bigData = ArrayList<ServiceBean.HomeDataListDTO>()
                // Groups whose tagDataList is empty are dropped. An empty homeDataList leaves the
                // adapter's previous list in place.
                if (homeDataList.isNotEmpty()) {
                    for (i in homeDataList.indices) {
                        val homeDataListDTO = homeDataList[i]
                        if (homeDataListDTO.tagDataList.isNotEmpty()) {
                            bigData.add(homeDataListDTO)
                        }
                    }
                    mServiceAdapter!!.setList(bigData);
                }
            }
        }

    }

    /**
     * Sends bsId and type to the collect endpoint. The success lambda is empty and no failure
     * lambda is given, so the outcome does not affect the screen.
     */
    private fun collectAndCancel(bsId: String, type: Int) {
        RequestUtil.request(
            mActivity,false, false,
            { ApiUtils.getApiService().collectAndCancel(BaseRequestParams.hashMapParam(RequestParamsUtil.collectAndCancel(bsId, type))) },
            { }
        )
    }

}
