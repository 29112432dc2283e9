/*
 * Hub for account-security actions. It opens the change-phone, cancellation and add-email screens
 * and shows the current phone number and email. The values are refreshed in onResume rather than
 * initView, so changes made on those screens appear on return.
 */
package com.raldavik.app.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.raldavik.app.R
import com.raldavik.app.util.LoginInfoUtil
import com.raldavik.mylibrary.app.BaseActivity

/**
 * 账户安全
 */
class AccountSecurityActivity : BaseActivity(), View.OnClickListener {
    private lateinit var tvPhone: TextView
    private lateinit var tvEmail: TextView

    override fun getContentView(): Int {
        return R.layout.activity_account_security

    }

    override fun initData() {}

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.ll_phone).setOnClickListener(this)
        findViewById<View>(R.id.ll_loginOff).setOnClickListener(this)
        findViewById<View>(R.id.ll_email).setOnClickListener(this)
        tvPhone = findViewById(R.id.tv_phone)
        tvEmail = findViewById(R.id.tv_email)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.ll_phone -> ActivityUtils.startActivity(ChangePhoneActivity::class.java)
            R.id.ll_loginOff -> ActivityUtils.startActivity(
                AccountCancellationActivity::class.java
            )

            R.id.ll_email -> ActivityUtils.startActivity(AddEmailActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after initView, so the lateinit views are already bound here.
        tvPhone.text = LoginInfoUtil.getPhone()
        // A null or empty email shows "未绑定" instead of a blank line.
        tvEmail.text = if (!TextUtils.isEmpty(LoginInfoUtil.getEmail())) LoginInfoUtil.getEmail() else "未绑定"

    }
}
