/*
 * Lets the user create a delivery area, or edit the one passed in the intent, and sends it to the
 * server through updateServiceArea. initView binds the views and reads the optional
 * PageBreakListDTO extra, and initData then copies that record into the form. The two option rows
 * switch deliveryMethod between 1, which shows the location row, and 2, which hides it. Picking a
 * location opens LocationActivity with request code 666, and its result fills mAddress, mLongitude
 * and mLatitude. On save, addArea checks the form and passes RequestUtil a callback that returns
 * RESULT_OK and closes the screen.
 */
package com.raldavik.app.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.raldavik.app.R
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.DeliveryAreaBean
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.mylibrary.app.BaseActivity

/**
 * 添加区域
 */
class AddAreaActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mFreeSendPrice: EditText
    private lateinit var mSendPrice: EditText
    private lateinit var ivNo: ImageView
    private lateinit var ivYes: ImageView
    private lateinit var tvAddress: TextView
    private lateinit var mNumberValue: EditText
    /**
     * Under 1 the location row is shown and a picked location is required on save; under 2 the row
     * is hidden and that check is skipped.
     */
    private var deliveryMethod = 1

    /**
     * Non-null means edit mode: save then sends type 2 with this record's serviceAreaId, instead
     * of type 1 with no id.
     */
    private var mPageBreakListDTO: DeliveryAreaBean.PageBreakListDTO? = null
    /**
     * Filled from the edited record only when its method is 1, otherwise only from the
     * LocationActivity result; while null, saving under method 1 is refused.
     */
    private var mAddress: String? = null
    private var mLongitude: String? = null
    private var mLatitude: String? = null
    private lateinit var tvNumber: TextView
    private lateinit var cellLocation: LinearLayout


    /**
     * Reads views that initView binds, so it must run after initView; with no record passed the
     * form keeps its layout defaults and deliveryMethod stays 1.
     */
    override fun initData() {
        if (mPageBreakListDTO != null) {
            // Any value other than 1 falls into the method-2 branch, which does not copy the
            // record's location.
            if (mPageBreakListDTO!!.deliveryMethod == 1) {
                tvAddress.text = mPageBreakListDTO!!.location
                mAddress = mPageBreakListDTO!!.location
                mLongitude = mPageBreakListDTO!!.longitude
                mLatitude = mPageBreakListDTO!!.latitude
                ivNo.setImageResource(R.mipmap.ic_select)
                ivYes.setImageResource(R.mipmap.ic_unselect)
                deliveryMethod = 1
                tvNumber.text = "小区名称"
                cellLocation.visibility = View.VISIBLE
            } else {
                ivNo.setImageResource(R.mipmap.ic_unselect)
                ivYes.setImageResource(R.mipmap.ic_select)
                deliveryMethod = 2
                tvNumber.text = "邮寄范围"
                cellLocation.visibility = View.GONE
            }
            // These three fields are filled for both methods, so an edited method-2 area still
            // shows its name and prices.
            mNumberValue.setText(mPageBreakListDTO!!.address)
            mSendPrice.setText(mPageBreakListDTO!!.deliveryPrice)
            mFreeSendPrice.setText(mPageBreakListDTO!!.freePrice)
        }
    }

    /**
     * The extra may be absent, which leaves the screen in create mode.
     */
    override fun initView() {
        mPageBreakListDTO =
            intent.getSerializableExtra("pageBreakListDTO") as DeliveryAreaBean.PageBreakListDTO?
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.addressValue).setOnClickListener(this)
        findViewById<View>(R.id.save).setOnClickListener(this)
        findViewById<View>(R.id.ll_no).setOnClickListener(this)
        findViewById<View>(R.id.ll_yes).setOnClickListener(this)
        mNumberValue = findViewById(R.id.numberValue)
        tvAddress = findViewById(R.id.tv_address)
        mSendPrice = findViewById(R.id.sendPrice)
        mFreeSendPrice = findViewById(R.id.freeSendPrice)
        ivNo = findViewById(R.id.iv_no)
        ivYes = findViewById(R.id.iv_yes)
        tvNumber = findViewById(R.id.tv_number)
        cellLocation = findViewById(R.id.cell_location)
    }

    /**
     * The two option branches repeat the view changes in initData, so a change to one should be
     * made in both.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_no -> {
                ivNo.setImageResource(R.mipmap.ic_select)
                ivYes.setImageResource(R.mipmap.ic_unselect)
                deliveryMethod = 1
                tvNumber.text = "小区名称"
                cellLocation.visibility = View.VISIBLE
            }

            R.id.ll_yes -> {
                ivNo.setImageResource(R.mipmap.ic_unselect)
                ivYes.setImageResource(R.mipmap.ic_select)
                deliveryMethod = 2
                tvNumber.text = "邮寄范围"
                cellLocation.visibility = View.GONE
            }

            R.id.addressValue -> {
                // Request code 666 must match the check in onActivityResult, or the picked
                // location is ignored.
                ActivityUtils.startActivityForResult(mActivity, LocationActivity::class.java, 666)
            }

            R.id.save -> if (mPageBreakListDTO != null) {
                addArea(2, mPageBreakListDTO!!.serviceAreaId)
            } else {
                addArea(1, null)
            }

            R.id.iv_back -> finish()
            else -> {}
        }
    }

    /**
     * type 1 creates and type 2 updates. Each input is trimmed of every character at or below a
     * space, so "  12\n" becomes "12" and a blank-only field counts as empty. The checks stop at
     * the first failure and show a toast.
     */
    private fun addArea(type: Int, serviceAreaId: String?) {
        val number = mNumberValue.text.toString().trim { it <= ' ' }
        val price = mSendPrice.text.toString().trim { it <= ' ' }
        val freePrice = mFreeSendPrice.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入小区名称")
            return
        }
        // Under method 2 a location picked earlier is not cleared and is still sent with the
        // request.
        if (deliveryMethod == 1 && TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择小区位置")
            return
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写配送费")
            return
        }
        if (TextUtils.isEmpty(freePrice)) {
            ToastUtils.showShort("请填写免配送价格")
            return
        }
        // The first lambda builds the updateServiceArea call and the second sets RESULT_OK with an
        // empty Intent before finishing.
        RequestUtil.request(
            mActivity, false, false,
            {
                ApiUtils.getApiService()
                    .updateServiceArea(
                        BaseRequestParams.hashMapParam(
                            RequestParamsUtil.updateServiceArea(
                                LoginInfoUtil.getShopId(),
                                serviceAreaId,
                                number,
                                mAddress,
                                mLongitude,
                                mLatitude,
                                price,
                                freePrice,
                                type,
                                deliveryMethod
                            )
                        )
                    )
            },
            {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves the current location unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data != null) {
            mAddress = data.getStringExtra("address")
            mLongitude = data.getStringExtra("longitude")
            mLatitude = data.getStringExtra("latitude")
            tvAddress.text = mAddress
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_area
    }
}
