/*
 * Shows a form for adding or editing a community address and submits it to the server. The caller
 * starts it through invoke, which packs an optional existing CommunityBean, an id and a flag into
 * the intent extras. initView reads those extras and binds the views, then initData pre-fills the
 * form from the bean if one was passed. The location comes back through onActivityResult, and the
 * type comes from a server list picked in a bottom popup. saveCommunityInfo validates the fields
 * and sends them; on a non-null reply the screen returns the saved address and id to its caller
 * and closes.
 */
package com.raldavik.app.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.raldavik.app.R
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.CommunityBean
import com.raldavik.app.model.CommunityTypeBean
import com.raldavik.app.popup.CommonBottomPopup
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.lxj.xpopup.core.PopupInfo

/**
 * 新增小区
 */
class AddCommunityActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only when editing; when it is null, initData leaves every field blank.
     */
    private var mCommunityBean: CommunityBean? = null
    private var mCommunityId: String? = null
    /**
     * Passed unchanged to the save request together with mCommunityId. It is 0 when the extra is
     * missing.
     */
    private var mInvokeFlag: Int = 0
    /**
     * Set from the bean or from the location picker. Unlike the text fields, it is validated from
     * this field rather than from a view.
     */
    private var mAddress: String? = null
    private var mLongitude: String? = null
    private var mLatitude: String? = null
    /**
     * Filled by name lookup in onCommunityTypeSelected or from the bean. It may stay null if no
     * type was ever matched.
     */
    private var mCommunityTypeId: String? = null
    private lateinit var tvCommunity: TextView
    private lateinit var mNameValue: EditText
    private lateinit var tvAddress: TextView
    private lateinit var mNumberValue: EditText
    private lateinit var mContactValue: EditText
    private lateinit var mPhoneValue: EditText
    private lateinit var ivSelect: ImageView
    /**
     * isSelect and isDefault always change together: true pairs with 1 and false with 0. isDefault
     * is the value sent to the server.
     */
    private var isSelect: Boolean = false
    private var isDefault: Int = 0

    companion object {
        @JvmStatic
        operator fun invoke(bean: CommunityBean?, id: String?, type: Int) {
            val activityBundle = Bundle()
            activityBundle.putSerializable("communityBean", bean)
            activityBundle.putString("communityId", id)
            activityBundle.putInt("invokeFlag", type)
            ActivityUtils.startActivity(activityBundle, AddCommunityActivity::class.java)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_community
    }

    override fun initData() {
        // Reads the views bound in initView, so it relies on initView having run first. The bean's
        // address goes into the name field, and its location goes into mAddress.
        mCommunityBean?.run {
            tvCommunity.text = typeName
            mCommunityTypeId = typeId
            mNameValue.setText(address)
            mAddress = location
            mLongitude = longitude
            mLatitude = latitude
            tvAddress.text = mAddress
            mNumberValue.setText(buildingNumber)
            mContactValue.setText(contactName)
            mPhoneValue.setText(contactPhone)
            if (mCommunityBean!!.isDefault == 1) {
                this@AddCommunityActivity.isSelect = true
                this@AddCommunityActivity.isDefault = 1
                ivSelect.setImageResource(R.mipmap.ic_select)
            } else {
                this@AddCommunityActivity.isSelect = false
                this@AddCommunityActivity.isDefault = 0
                ivSelect.setImageResource(R.mipmap.ic_unselect)
            }
        }
    }

    override fun initView() {
        // A missing extra yields null, which is treated as a new entry.
        mCommunityBean = intent.getSerializableExtra("communityBean") as CommunityBean?
        mCommunityId = intent.getStringExtra("communityId")
        mInvokeFlag = intent.getIntExtra("invokeFlag", 0)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.cell_location).setOnClickListener(this)
        findViewById<View>(R.id.typeValue).setOnClickListener(this)
        findViewById<View>(R.id.addressValue).setOnClickListener(this)
        findViewById<View>(R.id.tv_save).setOnClickListener(this)
        tvCommunity = findViewById(R.id.tv_community)
        mNameValue = findViewById(R.id.nameValue)
        tvAddress = findViewById(R.id.tv_address)
        mNumberValue = findViewById(R.id.numberValue)
        mContactValue = findViewById(R.id.contactValue)
        mPhoneValue = findViewById(R.id.phoneValue)
        ivSelect = findViewById(R.id.iv_select)
        ivSelect.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 must match the request code used when launching LocationActivity in onClick.
        // Cancelled results and results without data leave the previous location unchanged.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            mAddress = data.getStringExtra("address")
            mLongitude = data.getStringExtra("longitude")
            mLatitude = data.getStringExtra("latitude")
            tvAddress.text = mAddress
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Toggles the default flag and its icon. Both the field pair and the icon image must
            // be updated together.
            R.id.iv_select -> {
                if (!isSelect) {
                    isSelect = true
                    isDefault = 1
                    ivSelect.setImageResource(R.mipmap.ic_select)
                } else {
                    isSelect = false
                    isDefault = 0
                    ivSelect.setImageResource(R.mipmap.ic_unselect)
                }
            }
            R.id.typeValue -> selectCommunityType()
            R.id.tv_save -> saveCommunityInfo()
            R.id.addressValue -> ActivityUtils.startActivityForResult(mActivity, LocationActivity::class.java, 666)
            // Started without a request code, so nothing it returns reaches onActivityResult.
            R.id.cell_location -> ActivityUtils.startActivity(SelectLocationActivity::class.java)
        }
    }

    private fun saveCommunityInfo() {
        // The predicate trims spaces and control characters from both ends, so "  12 " becomes
        // "12".
        val name = mNameValue.text.toString().trim { it <= ' ' }
        val number = mNumberValue.text.toString().trim { it <= ' ' }
        val contact = mContactValue.text.toString().trim { it <= ' ' }
        val phone = mPhoneValue.text.toString().trim { it <= ' ' }
        val type = tvCommunity.text.toString().trim { it <= ' ' }
        // The type is checked by comparing the label against its placeholder text. The checks run
        // in form order, and only the first failing one shows a toast.
        if (type == "请选择") {
            ToastUtils.showShort("请选择小区类型")
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入小区名称")
        } else if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择小区位置")
        } else if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入门牌号")
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("请输入联系人")
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系电话")
        } else {
            // The first lambda builds the call and the second handles the result. The meaning of
            // the two false flags is defined inside RequestUtil.
            RequestUtil.request(mActivity, false, false,
                { createSaveCommunityRequest(number, contact, phone, name) },
                { result -> onSaveCommunityResult(result) })
        }
    }

    private fun createSaveCommunityRequest(number: String, contact: String, phone: String, name: String) = run {
        // Unlike the other values, which come straight from the form, mAddress, the coordinates,
        // the type id and the flag are taken from fields.
        val para = RequestParamsUtil.operationMyCommunity(mCommunityTypeId, number, contact, phone, name, mAddress, isDefault, mLongitude, mLatitude, LoginInfoUtil.getUid(), mInvokeFlag, mCommunityId)
        val body = BaseRequestParams.hashMapParam(para)
        ApiUtils.getApiService().operationMyCommunity(body)
    }

    private fun onSaveCommunityResult(result: BaseResult<*>) {
        // If the result is null, the screen stays open and no message is shown.
        val bean = result.customData as CommunityBean?
        if (bean != null) {
            val intent = Intent()
            intent.putExtra("address", bean.address)
            intent.putExtra("communityId", bean.communityId)
            // Hands the saved address and communityId back to the activity that started this one
            // for a result.
            mActivity.setResult(RESULT_OK, intent)
            mActivity.finish()
        }
    }

    private fun selectCommunityType() {
        RequestUtil.request(mActivity, false, false,
            { fetchCommunityTypes() },
            { result -> onCommunityTypesResult(result) })
    }

    /**
     * Builds the request body from RequestParamsUtil.logout's parameters, then calls
     * findCommunityType.
     */
    private fun fetchCommunityTypes() = run {
        val paras = RequestParamsUtil.logout()
        val body = BaseRequestParams.hashMapParam(paras)
        ApiUtils.getApiService().findCommunityType(body)
    }

    private fun onCommunityTypesResult(result: BaseResult<*>) {
        val list = result.customData as List<CommunityTypeBean>?
        if (list != null && list.size > 0) {
            val sList = mutableListOf<String>()
            var index = 0
            while (index < list.size) {
                sList.add(list[index].name)
                index += 1
            }
            val popupInfo = PopupInfo()
            // Destroying the popup on dismiss means every tap on the type field fetches the list
            // again and builds a new popup. A maxHeight of half the screen gives, for example,
            // 1200 px on a 2400 px display.
            popupInfo.isDestroyOnDismiss = true
            popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2
            val popup = CommonBottomPopup(mActivity, sList,
                { pos, content -> onCommunityTypeSelected(list, pos, content) })
            popup.popupInfo = popupInfo
            popup.show()
        }
    }

    private fun onCommunityTypeSelected(list: List<CommunityTypeBean>, pos: Int, content: String) {
        tvCommunity.text = content
        // Looks the id up by display name; pos is not used. With duplicate names the last match
        // wins, and if nothing matches, the previous id is kept.
        for (i in list.indices) {
            if (content == list[i].name) {
                mCommunityTypeId = list[i].id
            }
        }
    }
}
