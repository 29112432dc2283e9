/*
 * Screen that either creates a new activity post or edits an existing one, depending on whether a
 * serialized activity bean arrives in the launch intent. initView reads that bean, wires the click
 * listeners and builds a three-column image grid. initData then fills the form from the bean, so
 * it relies on the views and mAdapter that initView sets up. The tag list, time pickers, location
 * screen and image picker each write their result into fields on this class, and uploaded images
 * are sent to the server right after they are picked. activityPost checks those fields in a fixed
 * order and sends either a release or an update request; on success it broadcasts a refresh event
 * and closes.
 */
package com.raldavik.app.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.raldavik.app.R
import com.raldavik.app.adapter.GridImageAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.event.ActivityRefreshEvent
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.ActivitiesInvolvedBean
import com.raldavik.app.model.Constant
import com.raldavik.app.model.FindTagsBean
import com.raldavik.app.model.UploadImgBean
import com.raldavik.app.popup.CommonBottomPopup
import com.raldavik.app.util.DateTimeUtil
import com.raldavik.app.util.EventBusUtils
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.app.util.TimeUtils
import com.raldavik.app.view.FullyGridLayoutManager
import com.raldavik.app.view.GlideEngine
import com.raldavik.app.view.ImageFileCompressEngine
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.raldavik.mylibrary.util.ShowDialogUtil
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.ArrayList
import java.util.Date

class ActivitiesPostActivity : BaseActivity(), View.OnClickListener {

    /**
     * Sent as is in both requests: 1 after the free option is tapped or loaded from the bean, 0
     * after the other option; it starts at 0.
     */
    private var isFree: Int = 0
    private lateinit var etTitle: EditText
    private lateinit var tvType: TextView
    private lateinit var etContent: EditText
    private lateinit var tvStar: TextView
    private lateinit var tvEnd: TextView
    private lateinit var etAddress: EditText
    private lateinit var nofree: ImageView
    private lateinit var ivFree: ImageView
    private lateinit var etNumber: EditText
    /**
     * Holds the server records of uploaded images, not local file paths. The adapter shows this
     * list and both requests send it, so it always matches what the grid displays.
     */
    private val mImgBeanList: MutableList<UploadImgBean> = ArrayList()
    /**
     * Location name returned by the location screen, or loaded from the bean. It is separate from
     * the typed address in etAddress, and only this value is checked before posting; the
     * coordinates below are not checked.
     */
    private var mAddress: String? = null
    private var mLongitude: String? = null
    private var mLatitude: String? = null
    /**
     * Start and end times are stored as the same formatted string shown in the text views, so what
     * the user sees is exactly what gets sent.
     */
    private var timeStar: String? = null
    private var timeEnd: String? = null
    /**
     * Tag id sent to the server. It is set either by the tag popup or from the bean, and it is the
     * first field checked before posting.
     */
    private var mActivityTagId: String? = null
    private lateinit var tvLocation: TextView

    /**
     * When this is non-null the screen is in edit mode: the form is prefilled and posting calls
     * updateActivity with the bean's activityId.
     */
    private var mActivitiesInvolvedBean: ActivitiesInvolvedBean.PageBreakListDTO? = null

    private var mAdapter: GridImageAdapter? = null
    /**
     * The adapter calls this when its add cell is tapped.
     */
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener { openPicker() }

    //发布活动信息
    private fun activityPost() {

        // Trimming with `it <= ' '` also removes control characters, so input made only of
        // whitespace or control characters counts as empty.
        val title = etTitle.text.toString().trim { it <= ' ' }
        val content = etContent.text.toString().trim { it <= ' ' }
        val address = etAddress.text.toString().trim { it <= ' ' }
        val personNumber = etNumber.text.toString().trim { it <= ' ' }

        // The checks run in screen order and stop at the first one that fails. Only that field's
        // toast is shown, and no request is made.
        if (TextUtils.isEmpty(mActivityTagId)) {
            ToastUtils.showShort("请选择活动类型")
            return
        }

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入活动标题")
            return
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入活动内容")
            return
        }

        if (TextUtils.isEmpty(timeStar)) {
            ToastUtils.showShort("请选择开始时间")
            return
        }

        if (TextUtils.isEmpty(timeEnd)) {
            ToastUtils.showShort("请选择结束时间")
            return
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入活动地址")
            return
        }

        // A typed address alone is not enough; a location must also have been picked on the
        // location screen.
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择定位地址")
            return
        }

        if (TextUtils.isEmpty(personNumber)) {
            ToastUtils.showShort("请输入活动人数")
            return
        }

        // The only difference between the branches is the endpoint, its callbacks and the extra
        // activityId in the update; both send the same form fields.
        if (mActivitiesInvolvedBean == null) {
            // The waiting dialog is not cancelable, and it is hidden only in the matching result
            // or failure callback below.
            ShowDialogUtil.showWaitingDialog(mActivity, false, null)
            RequestUtil.request(
                mActivity,
                false,
                false,
                {
                    ApiUtils.getApiService().releaseActivity(
                        BaseRequestParams.hashMapParam(
                            RequestParamsUtil.releaseActivity(
                                mActivityTagId,
                                title,
                                content,
                                timeStar,
                                timeEnd,
                                address,
                                mAddress,
                                mLongitude,
                                mLatitude,
                                personNumber,
                                isFree,
                                mImgBeanList
                            )
                        )
                    )
                }, { result -> releaseResult(result) }, { message -> releaseFailure(message) }
            )
        } else {
            ShowDialogUtil.showWaitingDialog(mActivity, false, null)
            RequestUtil.request(
                mActivity,
                false,
                false,
                {
                    ApiUtils.getApiService().updateActivity(
                        BaseRequestParams.hashMapParam(
                            RequestParamsUtil.updateActivity(
                                mActivitiesInvolvedBean!!.activityId,
                                mActivityTagId,
                                title,
                                content,
                                timeStar,
                                timeEnd,
                                address,
                                mAddress,
                                mLongitude,
                                mLatitude,
                                personNumber,
                                isFree,
                                mImgBeanList
                            )
                        )
                    )
                }, { result -> updateResult(result) }, { message -> updateFailure(message) }
            )
        }

    }

    /**
     * The refresh event is sent before finish() so that listening screens can reload the new
     * activity.
     */
    private fun releaseResult(result: BaseResult<*>) {
        //通知刷新
        EventBusUtils.sendObject(ActivityRefreshEvent())

        ToastUtils.showShort(result.message)
        ShowDialogUtil.hideWaitingDialog(mActivity)
        finish()
    }

    /**
     * On failure the screen stays open with every input kept, so the user can retry the post.
     */
    private fun releaseFailure(message:String) {
        ToastUtils.showShort(message)
        ShowDialogUtil.hideWaitingDialog(mActivity)
    }

    private fun updateResult(result: BaseResult<*>) {
        //通知刷新
        EventBusUtils.sendObject(ActivityRefreshEvent())

        ToastUtils.showShort(result.message)
        ShowDialogUtil.hideWaitingDialog(mActivity)
        finish()
    }

    private fun updateFailure(message:String) {
        ToastUtils.showShort(message)
        ShowDialogUtil.hideWaitingDialog(mActivity)
    }


    //******************************************************* 活动类型 *****************************************************
    private fun loadActivityType() {
        // Each tap on the type field fetches the tags again, and the popup opens only once a
        // non-empty list comes back.
        RequestUtil.request(
            mActivity,
            false,
            false,
            { findActivityTagsRequest() }, { result -> handleTagsResult(result) }
        )
    }

    //查询所有活动类型
    private fun findActivityTagsRequest() = ApiUtils.getApiService().findActivityTags(
        BaseRequestParams.hashMapParam(
            RequestParamsUtil.logout()
        )
    )

    private fun handleTagsResult(result: BaseResult<*>) {

        // This is an unchecked cast of the response payload. A null or empty list means no popup
        // appears and the type field stays unchanged.
        val list = result.customData as MutableList<FindTagsBean>?
        if (list != null && list.size > 0) {
            val data: MutableList<String> = ArrayList()
            for (bean in list)
                data.add(bean.name)

            val popupInfo = com.lxj.xpopup.core.PopupInfo()
            popupInfo.isDestroyOnDismiss = true
            // The popup is limited to half the screen height, so a long tag list scrolls inside
            // it.
            popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2
            val commonBottomPopup =
                CommonBottomPopup(mActivity, data) { index, name -> onTagSelected(list, index, name) }
            commonBottomPopup.popupInfo = popupInfo
            commonBottomPopup.show()
        }
    }

    /**
     * The id is found by name, not by the index that was passed in. If several tags share a name,
     * the last one wins: for tags [A id1, B id2, A id3], choosing A stores id3.
     */
    private fun onTagSelected(list: MutableList<FindTagsBean>, index: Int, name: String) {
        tvType.text = name

        var i: Int = 0
        val size: Int = list.size
        while (i < size) {
            if (name == list[i].name)
                mActivityTagId = list[i].id
            i++
        }
    }
    //******************************************************************************************************************

    //******************************************************* 活动图片上传 *****************************************************
    //上传文件或图片
    private fun uploadRequest(requestBody: MultipartBody) = ApiUtils.getApiService().updateFileByType(
        requestBody
    )

    private fun uploadResult(result: BaseResult<*>) {
        // Newly uploaded records are appended, never replaced, so images uploaded earlier and
        // images from the bean stay in the list.
        val list = result.customData as MutableList<UploadImgBean>?
        if (list != null && list.size > 0) {
            mImgBeanList.addAll(list)
            mAdapter!!.setList(mImgBeanList)
            mAdapter!!.notifyDataSetChanged()
        }
    }


    private fun openPicker() {
        // The total is capped at six images. With 4 already uploaded, at most 2 can be picked;
        // with 6, the picker does not open at all.
        val maxSelectNum = 6 - mImgBeanList.size
        if (maxSelectNum > 0) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setImageSpanCount(3)// 每行显示个数
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                .setCompressEngine(ImageFileCompressEngine())
                .isPreviewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

    }
    //******************************************************************************************************************

    private fun pickStartTime(date: Date) {
        // The text turns black to show a value has been chosen instead of the placeholder.
        tvStar.text = TimeUtils.getLineTimeDayHour(date)
        tvStar.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.black
            )
        )
        timeStar = TimeUtils.getLineTimeDayHour(date)
    }

    private fun pickEndTime(date: Date) {
        tvEnd.text = TimeUtils.getLineTimeDayHour(date)
        tvEnd.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.black
            )
        )
        timeEnd = TimeUtils.getLineTimeDayHour(date)
    }

    override fun initData() {
        if (mActivitiesInvolvedBean != null) {
            // The numeric tagId is converted to a string so that it passes the same emptiness
            // check as a tag picked from the popup.
            mActivityTagId = mActivitiesInvolvedBean!!.tagId.toString()
            tvType.text = mActivitiesInvolvedBean!!.tagName

            etTitle.setText(mActivitiesInvolvedBean!!.title)
            etContent.setText(mActivitiesInvolvedBean!!.content)
            tvStar.text = mActivitiesInvolvedBean!!.timeLimitStart
            tvStar.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.black
                )
            )
            timeStar = mActivitiesInvolvedBean!!.timeLimitStart
            tvEnd.text = mActivitiesInvolvedBean!!.timeLimitEnd
            tvEnd.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.black
                )
            )
            timeEnd = mActivitiesInvolvedBean!!.timeLimitEnd

            etAddress.setText(mActivitiesInvolvedBean!!.address)

            mAddress = mActivitiesInvolvedBean!!.location
            mLongitude = mActivitiesInvolvedBean!!.longitude
            mLatitude = mActivitiesInvolvedBean!!.latitude
            tvLocation.text = mAddress
            etNumber.setText(mActivitiesInvolvedBean!!.peopleNum.toString())

            // Any value other than 1 is treated as not free.
            if (mActivitiesInvolvedBean!!.isFree == 1) {
                isFree = 1
                ivFree.setImageResource(R.mipmap.ic_select)
                nofree.setImageResource(R.mipmap.ic_unselect)
            } else {
                isFree = 0
                ivFree.setImageResource(R.mipmap.ic_unselect)
                nofree.setImageResource(R.mipmap.ic_select)
            }

            // The existing attachments are loaded into mImgBeanList so that an update sends them
            // back along with any new uploads.
            val fileList = mActivitiesInvolvedBean!!.annexList
            if (fileList.isNotEmpty()) {
                mImgBeanList.addAll(fileList)
                mAdapter!!.setList(mImgBeanList)
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        BarUtils.transparentStatusBar(mActivity)
        // The key must match the one used in invoke below. A missing extra gives null, which means
        // create mode.
        mActivitiesInvolvedBean =
            intent.getSerializableExtra("activitiesInvolvedBean") as ActivitiesInvolvedBean.PageBreakListDTO?


        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.ll_location).setOnClickListener(this)
        findViewById<View>(R.id.post).setOnClickListener(this)
        findViewById<View>(R.id.ll_free).setOnClickListener(this)
        findViewById<View>(R.id.ll_noFree).setOnClickListener(this)

        tvType = findViewById(R.id.tv_type)
        tvType.setOnClickListener(this)
        etTitle = findViewById(R.id.et_title)
        etContent = findViewById(R.id.et_content)
        etAddress = findViewById(R.id.et_address)
        etNumber = findViewById(R.id.et_number)
        tvStar = findViewById(R.id.tv_star)
        tvStar.setOnClickListener(this)
        tvEnd = findViewById(R.id.tv_end)
        tvEnd.setOnClickListener(this)
        tvLocation = findViewById(R.id.tv_location)
        val activityRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        ivFree = findViewById(R.id.iv_free)
        nofree = findViewById(R.id.iv_noFree)

        //创建列表对象
        var gridLayoutManager = FullyGridLayoutManager(this, 3, 1, false)
        activityRecyclerView.layoutManager = gridLayoutManager
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read when the lookup is called. It is attached at the end of
                // initView, before any layout pass asks for span sizes.
                val type = activityRecyclerView.adapter!!.getItemViewType(position)
                return if (type == 3) 3 else 1
            }
        }

        //设置列表的边距
        activityRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this, 9f),
                false
            )
        )

        mAdapter = GridImageAdapter(mActivity, onAddPicClickListener, false, false)
        // This matches the six-image cap in openPicker, so the adapter and the picker agree on the
        // limit.
        mAdapter!!.setSelectMax(6)
        activityRecyclerView.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for the gallery picker's result; the location result is handled separately
        // below.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 结果回调
            val result = PictureSelector.obtainSelectorList(data)
            val fileList: MutableList<String> = ArrayList()
            for (media in result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed)
                Log.i(TAG, "压缩:" + media.compressPath)
                Log.i(TAG, "原图:" + media.path)
                Log.i(TAG, "绝对路径:" + media.realPath)
                Log.i(TAG, "是否裁剪:" + media.isCut)
                Log.i(TAG, "裁剪:" + media.cutPath)
                Log.i(TAG, "是否开启原图:" + media.isOriginal)
                Log.i(TAG, "原图路径:" + media.originalPath)
                Log.i(TAG, "宽高: " + media.width + "x" + media.height)
                Log.i(TAG, "Size: " + media.size)
                // Prefers the compressed file, then realPath, then path. For example, an
                // uncompressed image with an empty realPath is uploaded from media.path.
                if (media.isCompressed)
                    fileList.add(media.compressPath)
                else
                    fileList.add(if (!TextUtils.isEmpty(media.realPath)) media.realPath else media.path)
            }

            //上传图片
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            var i = 0
            val size: Int = fileList.size
            while (i < size) {
                val file = File(fileList[i])
                val requestFile: RequestBody =
                    file.asRequestBody(
                        "image/jpg".toMediaType()
                    )
                builder.addFormDataPart("multipartFiles", file.name, requestFile)
                i++
            }

            builder.addFormDataPart("bsTypeId", "3")
            builder.addFormDataPart("annexType", "img")
            builder.addFormDataPart("userId", LoginInfoUtil.getUid())
            val requestBody: MultipartBody = builder.build()

            // The upload starts as soon as images are picked, not when the post is sent. Images
            // show in the grid only after the server returns their records.
            RequestUtil.request(
                mActivity,
                false,
                false,
                { uploadRequest(requestBody) }, { result -> uploadResult(result) }
            )
        }

        // 666 is the request code used when opening LocationActivity from onClick; the coordinates
        // come back as string extras.
        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                mAddress = data.getStringExtra("address")
                mLongitude = data.getStringExtra("longitude")
                mLatitude = data.getStringExtra("latitude")
                tvLocation.text = mAddress
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_type -> loadActivityType()
            R.id.ll_free -> {
                isFree = 1
                ivFree.setImageResource(R.mipmap.ic_select)
                nofree.setImageResource(R.mipmap.ic_unselect)
            }
            R.id.ll_noFree -> {
                isFree = 0
                ivFree.setImageResource(R.mipmap.ic_unselect)
                nofree.setImageResource(R.mipmap.ic_select)
            }
            R.id.tv_star -> {
                //开始时间
                val listener = OnTimeSelectListener { date, _ -> pickStartTime(date) }
                // The type flags turn on year, month, day, hour and minute and turn off seconds.
                // This matches the hour-and-minute format stored by pickStartTime.
                val builder = PickerOptions(2)
                builder.context = mActivity
                builder.timeSelectListener = listener
                val type = booleanArrayOf(true, true, true, true, true, false)
                builder.type = type
                builder.textContentCancel = "取消"
                builder.textContentConfirm = "确定"
                // The start bound is the current time, so a time earlier than now cannot be
                // picked.
                builder.startDate = DateTimeUtil.getCurrentTime2() //当前时间
                builder.endDate = DateTimeUtil.getEndTime2(20500101)
                builder.label_year = "年"
                builder.label_month = "月"
                builder.label_day = "日"
                builder.label_hours = "时"
                builder.label_minutes = "分"
                builder.label_seconds = ""
                val dialog = TimePickerView(builder)
                dialog.show()
            }
            R.id.tv_end -> {
                //结束时间
                val fListener = OnTimeSelectListener { date, _ -> pickEndTime(date) }
                // The end time picker has the same settings as the start time picker; only its
                // listener differs.
                val fBuilder = PickerOptions(2)
                fBuilder.context = mActivity
                fBuilder.timeSelectListener = fListener
                val ftype = booleanArrayOf(true, true, true, true, true, false)
                fBuilder.type = ftype
                fBuilder.textContentCancel = "取消"
                fBuilder.textContentConfirm = "确定"
                fBuilder.startDate = DateTimeUtil.getCurrentTime2() //当前时间
                fBuilder.endDate = DateTimeUtil.getEndTime2(20500101)
                fBuilder.label_year = "年"
                fBuilder.label_month = "月"
                fBuilder.label_day = "日"
                fBuilder.label_hours = "时"
                fBuilder.label_minutes = "分"
                fBuilder.label_seconds = ""
                val dialog = TimePickerView(fBuilder)
                dialog.show()
            }
            R.id.iv_back -> finish()
            R.id.post -> {
                //发布
                activityPost()
            }
            // The result comes back to onActivityResult with request code 666.
            R.id.ll_location -> {
                //定位
                ActivityUtils.startActivityForResult(mActivity, LocationActivity::class.java, 666)
            }
            else -> {}
        }
    }


    override fun getContentView(): Int {
        return R.layout.activity_activities_post
    }

    companion object {
        private const val TAG = "ActivitiesPostActivity"

        /**
         * Lets callers write ActivitiesPostActivity(bean). Passing null opens the screen in create
         * mode, and passing a bean opens it for editing.
         */
        operator fun invoke(bean: ActivitiesInvolvedBean.PageBreakListDTO?) {
            val bundle = Bundle()
            bundle.putSerializable("activitiesInvolvedBean", bean)
            ActivityUtils.startActivity(bundle, ActivitiesPostActivity::class.java)
        }

    }
}
