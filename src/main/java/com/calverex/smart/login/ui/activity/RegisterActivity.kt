/*
 * Drives a registration screen that picks one of four layouts by login style, reads an optional
 * country code, country name and account from the intent extras, and hands region, social-provider
 * and agreement loading to a RegisterPresenter. The presenter calls back through the view
 * interface to show loading, errors, the selected region and agreement flags. Typing in the
 * account field and toggling the agreement both feed updateSubmitState, which enables the submit
 * button only for a valid account plus an accepted or hidden agreement. The presenter must be
 * created before initData runs, since mPresenter is lateinit.
 */
package com.calverex.smart.login.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.RegisterContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.AgreementView
import com.calverex.smart.login.ui.widget.LoadingButton
import com.calverex.smart.login.ui.widget.RegionView
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import unnamed.AccountType
import unnamed.AccountValidator
import unnamed.BaseActivity
import unnamed.ContentTypeIcon
import unnamed.CountryModel
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.RegisterPresenter
import unnamed.SocialItemHolder
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.LoginToastUtils
import unnamed.UrlClickableSpan
import unnamed.FadeInUtils

/**
 * 注册页
 */
internal class RegisterActivity : BaseActivity(), RegisterContract.IView {

    /**
     * Assigned in initPresenter during onCreate, and reading it earlier throws. Listeners attached
     * in initView reach it only on user action, which comes after onCreate finishes.
     */
    private lateinit var mPresenter: RegisterContract.IPresenter

    /**
     * Views are nullable because findViewById may find nothing in whichever layout onCreate
     * picked, and every use goes through a safe call or a null check.
     */
    private var regionView: RegionView? = null
    private var accountView: AccountView? = null
    private var tipView: TextView? = null
    private var agreementView: AgreementView? = null
    private var loadingButton: LoadingButton? = null
    private var socialContainer: ViewGroup? = null

    /**
     * Plain-text agreement notice built in updateAgreement and shown as a toast when a social
     * login is tried without ticking the agreement. It stays null until the presenter calls
     * updateAgreement.
     */
    private var agreementText: String? = null

    /**
     * Last message passed to showError. The account watcher reads it to clear a stale inline error
     * once the field is no longer email-only.
     */
    private var errorText: String? = null

    override fun getPageName(): String {
        return "RegisterActivity"
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun provideNavIconTintColor(): Int {
        return LoginThemeUtils.getNavIconTintColor(this, 2)
    }

    override fun initToolbar() {
        super.initToolbar()
        // Only LOGIN3 supplies its own back drawable, and the other styles use the default up
        // indicator.
        if (LoginStyleConfig.style === LoginStyle.LOGIN3) {
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        val toolbarContainer = findViewById<View>(R.id.X)
        if (toolbarContainer != null) {
            toolbarContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun initSystemBarColor() {
        val background = LoginThemeUtils.getStatusBarColor(this)
        // The last flag passed to the status bar helper is the inverse of the dark-theme check.
        val isLightColor = !LoginThemeUtils.isDarkTheme(this)
        StatusBarUtils.setStatusBarColor(this, background, true, isLightColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any style other than the three listed falls back to the default layout.
        val layoutResId = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN1_NEWLOGIN -> R.layout.F
            LoginStyle.LOGIN2 -> R.layout.G
            LoginStyle.LOGIN3 -> R.layout.H
            else -> R.layout.E
        }
        setContentView(layoutResId)
        // Order matters here. Views must exist before listeners are attached, and the presenter
        // must exist before initData calls it.
        initToolbar()
        initView()
        initPresenter()
        initData()
    }

    private fun initView() {
        regionView = findViewById(R.id.c0)
        accountView = findViewById(R.id.a)
        tipView = findViewById(R.id.v0)
        agreementView = findViewById(R.id.c)
        loadingButton = findViewById(R.id.W)
        socialContainer = findViewById(R.id.R)

        // 点击空白处时把焦点移到该控件上，获得焦点时收起键盘
        val accountEdit = findViewById<View>(R.id.e0)
        accountEdit?.setOnFocusChangeListener { view, hasFocus ->
            onAccountFocusChanged(view, hasFocus)
        }
        val container = findViewById<View>(R.id.p)
        container?.setOnClickListener { view -> requestFocusView(accountEdit, view) }

        // 平板需要限制宽度
        val formRoot = findViewById<View>(R.id.Q)
        // On tablets the form width is capped at a fixed dimension. The params object is changed
        // in place before the first layout pass.
        if (formRoot != null && DeviceTypeUtils.isPad()) {
            val params = formRoot.layoutParams
            params.width = formRoot.resources.getDimensionPixelOffset(R.dimen.a)
        }

        regionView?.setOnClickListener { onRegionClick() }
        accountView?.addTextWatcher(mAccountWatcher)
        // Toggling the agreement re-runs the same validation as typing, so the button reflects
        // both inputs.
        agreementView?.onCheckedChangeListener = { updateSubmitState() }
        loadingButton?.let {
            // The button starts disabled, and only updateSubmitState turns it on.
            it.setEnabled(false)
            it.setOnClickListener { onLoginClick() }
        }
    }

    private fun initPresenter() {
        mPresenter = RegisterPresenter(this, this)
    }

    private fun initData() {
        // 初始化地区
        val params = intent.extras
        val countryCode = params?.getString("countryCode")
        val countryName = params?.getString("countryName")
        val account = params?.getString("account")

        // Both extras may be null. The region view is hidden when the presenter then reports no
        // selected region.
        mPresenter.setRegion(countryCode, countryName)
        regionView?.let {
            val visiable = mPresenter.hasSelectedRegion()
            it.setVisibility(if (visiable) View.VISIBLE else View.GONE)
        }
        accountView?.text = account

        // 初始化三方登录
        val socialList: List<ContentTypeIcon>? = mPresenter.getSocialLoginProviders(this)
        // The container is shown only for a non-empty provider list. A null or empty list hides it
        // and skips inflation.
        socialContainer?.setVisibility(if (socialList != null && !socialList.isEmpty()) View.VISIBLE else View.GONE)
        if (socialList != null && !socialList.isEmpty() && socialContainer != null) {
            for (item in socialList) {
                // Each provider gets its own inflated row, and a click on that row goes through
                // the agreement check in onSocialLoginClick.
                val holderView = LayoutInflater.from(socialContainer!!.getContext()).inflate(R.layout.i0, null, false)
                val holder = SocialItemHolder(holderView)
                holder.bind(item, View.OnClickListener { v -> onSocialLoginClick(socialContainer!!, item, v) })
                socialContainer!!.addView(holderView)
            }
        }

        // 加载用户协议文案
        mPresenter.loadAgreement()
    }

    private val mAccountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val content = if (s == null) "" else s.toString()
            // In email-only mode, input of at least six characters that parses as an Int shows a
            // fixed inline message. For example, "123456" shows it, while "12345" or "12a456"
            // passes an empty string and clears the tip.
            if (accountView?.itemType === AccountType.EMAIL) {
                var error: String? = ""
                if (content.length >= 6 && content.toIntOrNull() != null) {
                    error = getString(R.string.M0)
                }
                showError(error)
            } else if (!errorText.isNullOrEmpty()) {
                showError("")
            }
            updateSubmitState()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun onLoginClick() {
        val account = accountView?.text
        // The account may be null if the view is missing, and the presenter receives it as is.
        mPresenter.sendRegisterCode(account)
    }

    private fun onRegionClick() {
        mPresenter.showRegionPicker(this)
    }

    override fun setSubmitEnabled(enable: Boolean) {
        accountView?.itemType = if (enable) AccountType.EMAIL_AND_MOBILE else AccountType.EMAIL
    }

    override fun showLoading() {
        loadingButton?.setLoading(true)
    }

    override fun hideLoading() {
        loadingButton?.setLoading(false)
    }

    /**
     * Errors flagged as toasts bypass the inline tip, so errorText is left untouched for them.
     */
    override fun showError(error: ErrorInfo) {
        if (!error.isToast) {
            showError(error.message)
        } else {
            LoginToastUtils.showToast(this, error.message)
        }
    }

    /**
     * A null or empty message clears the tip text and records the cleared state without running
     * the fade-in.
     */
    private fun showError(message: String?) {
        errorText = message
        tipView?.text = message
        if (!message.isNullOrEmpty()) {
            FadeInUtils.show(tipView)
        }
    }

    /**
     * Builds the clickable notice in a fixed order: privacy link, user link, then optional
     * child-privacy and third-party SDK links. With neither flag, the h resource sits between the
     * privacy and user links. With either flag, those two links are split by a single space and h
     * moves before the last link. For example, child only gives privacy, user, h, child, and both
     * flags give privacy, user, child, h, third-party.
     */
    override fun updateAgreement(showAgreement: Boolean, showThirdSdk: Boolean, showChildPrivacy: Boolean) {
        agreementView?.setVisibility(if (showAgreement) View.VISIBLE else View.GONE)
        // A hidden agreement leaves agreementText unchanged, and both updateSubmitState and
        // onSocialLoginClick treat a hidden agreement as accepted.
        if (!showAgreement) return

        if (agreementView != null) {
            val sb = SpannableStringBuilder()
            sb.append(getString(BaseR.string.h3))
            sb.append(" ")
            sb.append(createLinkSpan(getString(BaseR.string.p1), "privacyPage"))
            if (showThirdSdk || showChildPrivacy) {
                // do nothing
            } else {
                sb.append(" " + getString(R.string.h) + " ")
            }
            if (showThirdSdk || showChildPrivacy) {
                sb.append(" ")
            }
            sb.append(createLinkSpan(getString(R.string.H), "userProtocalPage"))
            if (showChildPrivacy && showThirdSdk) {
                sb.append(" ")
            }
            if (showChildPrivacy && !showThirdSdk) {
                sb.append(" " + getString(R.string.h) + " ")
            }
            if (showChildPrivacy) {
                sb.append(createLinkSpan(getString(R.string.P0), "childPrivacyPage"))
            }
            if (showThirdSdk) {
                sb.append(" " + getString(R.string.h) + " ")
                sb.append(createLinkSpan(getString(R.string.W0), "thirdSdkPage"))
            }
            agreementView?.text = sb
        }

        // 保存协议错误文案
        val sb = StringBuilder()
        // Every appended part ends in a space, so a trailing space always exists for deleteCharAt
        // to remove.
        sb.append(getString(R.string.I0)).append(" ").append(getString(BaseR.string.p1))
                .append(" ").append(getString(R.string.H)).append(" ")
        if (showChildPrivacy) {
            sb.append(getString(R.string.P0)).append(" ")
        }
        if (showThirdSdk) {
            sb.append(getString(R.string.W0)).append(" ")
        }
        sb.deleteCharAt(sb.length - 1)
        agreementText = sb.toString()
    }

    override fun showSelectedRegion(countryModel: CountryModel?) {
        regionView?.setRegion(countryModel?.name)
    }

    override fun showRegisterSuccess() {
        accountView?.text = ""
    }

    override fun showPasswordPage() {
        loadingButton?.setClickable(false)
    }

    private fun onAccountFocusChanged(view: View, focus: Boolean) {
        if (focus) {
            // 获得焦点时隐藏键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is attempted only while the input method is active. HIDE_NOT_ALWAYS leaves
            // open a keyboard that was explicitly forced open.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun requestFocusView(accountEdit: View?, content: View) {
        // 将焦点交给该控件
        accountEdit?.requestFocus()
    }

    private fun updateSubmitState() {
        // Email is checked first. The phone check runs only when the field is not in email-only
        // mode, so in that mode a valid phone number never enables the button.
        val account = accountView?.text
        var email = false
        var mobile = false
        if (AccountValidator.isValidEmail(account)) {
            email = true
        } else {
            if (accountView?.itemType !== AccountType.EMAIL) {
                if (AccountValidator.isValidPhone(account)) {
                    mobile = true
                }
            }
        }
        val validate = email || mobile
        var check = false
        // A missing or hidden agreement counts as accepted; otherwise its checked state decides.
        if (agreementView == null ||
                agreementView!!.getVisibility() != View.VISIBLE) {
            check = true
        } else {
            check = agreementView!!.checked
        }
        loadingButton?.setEnabled(validate && check)
    }

    /**
     * Returns the content wrapped in four spans over its whole length: a URL click span tagged
     * with the given key, an underline, the theme text size and the theme link colour.
     */
    private fun createLinkSpan(content: String, url: String): CharSequence {
        val theme = ThingTheme
        // The theme dimension is truncated to an Int, and AbsoluteSizeSpan treats that value as
        // pixels.
        val textSize = theme.getDimen(this, ThemeR.dimen.D).toInt()
        val textColor = theme.getColor(this,
                ThemeR.color.f0)
        val span = SpannableString.valueOf(content)
        span.setSpan(UrlClickableSpan(url), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 下划线
        val underlineSpan = UnderlineSpan()
        span.setSpan(underlineSpan, 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // 文本大小
        val sizeSpan = AbsoluteSizeSpan(textSize)
        span.setSpan(sizeSpan, 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // 文本颜色
        val colorSpan = ForegroundColorSpan(textColor)
        span.setSpan(colorSpan, 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Social login is refused with a toast only when an agreement view exists, is visible and is
     * unchecked.
     */
    private fun onSocialLoginClick(container: ViewGroup, item: ContentTypeIcon, view: View) {
        if (agreementView != null && agreementView!!.getVisibility() == View.VISIBLE) {
            if (!agreementView!!.checked) {
                LoginToastUtils.showToast(container.getContext(), agreementText)
                return
            }
        }
        // Passes the tapped provider's type to the presenter, with this activity as the context.
        mPresenter.loginWithSocial(this, item.type)
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    companion object
}
