/*
 * Runs the screen where a user asks for a password reset. It picks a layout and toolbar look from
 * the global login style and pre-fills the region and account from the launching intent. It
 * accepts a phone number or an email address. Each edit re-checks the account to enable or disable
 * submit and clears the inline message. Region picking and sending the code go to the presenter,
 * which reports back through showSelectedRegion, showError and the loading calls. initView,
 * initPresenter and initData must run in that order, because initData reads both the views and the
 * presenter.
 */
package com.calverex.smart.login.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.ForgetPasswordContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.LoadingButton
import com.calverex.smart.login.ui.widget.RegionView
import unnamed.LoginToastUtils
import unnamed.FadeInUtils
import unnamed.LoginThemeUtils
import unnamed.AccountType
import unnamed.AccountValidator
import unnamed.BaseActivity
import unnamed.CountryModel
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.ForgetPasswordPresenter
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.StatusBarUtils

class ForgetPasswordActivity : BaseActivity(), ForgetPasswordContract.IView {

    /**
     * Assigned in initPresenter. The click listeners set up earlier in initView only read it when
     * clicked, so they see the assigned value.
     */
    private lateinit var mPresenter: ForgetPasswordContract.IPresenter
    private var regionView: RegionView? = null
    private var accountView: AccountView? = null
    private var messageView: TextView? = null
    private var submitButton: LoadingButton? = null
    private var errorMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any style other than the three listed falls back to R.layout.p.
        setContentView(
            when (LoginStyleConfig.style) {
                LoginStyle.LOGIN1_NEWLOGIN -> R.layout.q
                LoginStyle.LOGIN2 -> R.layout.r
                LoginStyle.LOGIN3 -> R.layout.s
                else -> R.layout.p
            }
        )
        initToolbar()
        initView()
        initPresenter()
        initData()
    }

    override fun getPageName(): String {
        return "ForgetPasswordActivity"
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun initToolbar() {
        super.initToolbar()
        // Only LOGIN3 sets its own back icon; other styles keep the default.
        if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        findViewById<View>(R.id.X)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this,
            LoginThemeUtils.getStatusBarColor(this),
            true,
            !LoginThemeUtils.isDarkTheme(this)
        )
    }

    override fun provideNavIconTintColor(): Int {
        return LoginThemeUtils.getNavIconTintColor(this, 2)
    }

    private fun initPresenter() {
        mPresenter = ForgetPasswordPresenter(this, this)
    }

    private fun initData() {
        val intent = intent
        val bundle = intent.extras
        // Without extras, both values are null and are still passed to the presenter.
        val countryCode = bundle?.getString(KEY_COUNTRY_CODE)
        val countryName = bundle?.getString(KEY_COUNTRY_NAME)

        mPresenter.setRegion(countryCode, countryName)
        // The region row is shown only if the presenter reports a selected region after setRegion.
        regionView?.visibility =
            if (mPresenter.hasSelectedRegion()) View.VISIBLE else View.GONE

        // The account field is pre-filled only when the intent carries the account key.
        if (bundle != null && bundle.containsKey(KEY_ACCOUNT)) {
            val account = bundle.getString(KEY_ACCOUNT)
            // 手机号账号带有区号前缀（如 "86-xxx"）时只保留号码部分
            val filterAccount = account?.let {
                if (!it.contains("@")) {
                    // "86-13800000000" splits into two parts and becomes "13800000000". A value
                    // like "1-2-3" splits into three parts and is kept whole. An email is never
                    // split.
                    val temp = it.split("-")
                    if (temp.size == 2) temp[1] else it
                } else {
                    it
                }
            }
            accountView?.text = filterAccount
        }
    }

    private fun initView() {
        regionView = findViewById(R.id.c0)
        accountView = findViewById(R.id.a)
        messageView = findViewById(R.id.v0)
        submitButton = findViewById(R.id.W)

        val accountEdt = findViewById<View>(R.id.e0)
        accountEdt?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // edittext获得焦点时，隐藏键盘。
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        // 该代码的作用为，用于获取焦点，不会弹出键盘
        findViewById<View>(R.id.p)?.setOnClickListener { accountEdt?.requestFocus() }

        val container = findViewById<View>(R.id.Q)
        // On tablets, the content width is pinned to a fixed dimension instead of the layout's own
        // width.
        if (container != null && DeviceTypeUtils.isPad()) {
            container.layoutParams.width =
                container.resources.getDimensionPixelOffset(R.dimen.a)
        }

        regionView?.setOnClickListener { mPresenter.showRegionPicker(this) }
        accountView?.itemType = AccountType.LOGIN_ACCOUNT
        accountView?.addTextWatcher(accountWatcher)

        // Submit stays disabled until the watcher finds a valid phone or email.
        submitButton?.isEnabled = false
        submitButton?.setOnClickListener { mPresenter.sendResetCode(accountView?.text) }
    }

    /**
     * Created as a property initializer during construction, so it already exists when initView
     * registers it.
     */
    private val accountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitState()
            // Any edit clears the previous error. Passing an empty string never triggers the
            // fade-in.
            setMessage("")
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateSubmitState() {
        val account = accountView?.text
        val phoneMatch = AccountValidator.isValidPhone(account)
        // The email check is skipped once the phone check passes. The button is enabled if either
        // one matches.
        val emailMatch = if (phoneMatch) false else AccountValidator.isValidEmail(account)
        submitButton?.isEnabled = phoneMatch || emailMatch
    }

    private fun setMessage(message: String?) {
        errorMessage = message
        messageView?.text = message
        // Empty text is still written, so clearing removes the visible message but runs no
        // animation.
        if (!message.isNullOrEmpty()) {
            FadeInUtils.show(messageView)
        }
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun showSelectedRegion(region: CountryModel?) {
        regionView?.setRegion(region?.getName())
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Toast-style errors skip the inline message and leave any earlier message in place.
        if (errorInfo.isToast) {
            LoginToastUtils.showToast(this, errorInfo.message)
            return
        }
        setMessage(errorInfo.message)
    }

    override fun showLoading() {
        // Loading is shown on the submit button itself.
        submitButton?.setLoading(true)
    }

    override fun hideLoading() {
        submitButton?.setLoading(false)
    }

    companion object {
        /**
         * These keys must match the extras the launching screen puts in the intent.
         */
        private const val KEY_ACCOUNT = "account"
        private const val KEY_COUNTRY_CODE = "countryCode"
        private const val KEY_COUNTRY_NAME = "countryName"
    }
}
