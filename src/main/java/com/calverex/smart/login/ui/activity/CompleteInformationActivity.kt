/*
 * Screen that collects a missing email, mobile number or login account, checks it locally and
 * hands it to the presenter for submission. onCreate picks a layout from the login style, then
 * runs initToolbar, initView, initPresenter and initData in that order; initData needs mPresenter
 * to exist already. Text edits and agreement checkbox changes both lead to updateSubmitEnabled,
 * which decides whether the submit button is enabled. The presenter reports back through the IView
 * overrides to show the region, build the agreement links, report errors and toggle the button's
 * loading state.
 */
package com.calverex.smart.login.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.CompleteInformationContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.AgreementView
import com.calverex.smart.login.ui.widget.LoadingButton
import com.calverex.smart.login.ui.widget.RegionView
import com.calverex.smart.theme.ThingTheme
import unnamed.AccountType
import unnamed.AccountValidator
import unnamed.BaseActivity
import unnamed.CompleteInformationPresenter
import unnamed.CountryModel
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.ThingUserHelper
import unnamed.LoginToastUtils
import unnamed.UrlClickableSpan

class CompleteInformationActivity : BaseActivity(), CompleteInformationContract.IView {
    /**
     * Read from extras in initData; the value 5 disables the region view, and the value goes
     * unchanged into submitInformation.
     */
    private var viewType = 0

    // 2: email, 3: mobile, otherwise login account
    private var informationViewType = 1
    /**
     * Sent with the account text on submit; stays null when the extras lack "sid".
     */
    private var sid: String? = null
    /**
     * Plain-text join of the agreement titles, rebuilt by updateAgreement only when the agreement
     * is shown.
     */
    private var agreementText: String? = null
    private var titleView: TextView? = null
    private var regionView: RegionView? = null
    private var accountView: AccountView? = null
    private var errorView: TextView? = null
    private var submitButton: LoadingButton? = null
    private var agreementView: AgreementView? = null
    /**
     * Set in initPresenter; any access before that throws, so initData must run after
     * initPresenter.
     */
    private lateinit var mPresenter: CompleteInformationContract.IPresenter
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Any edit clears the previous inline error and re-checks the button, so a stale error
        // never sits beside new input.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            errorView?.text = null // 清空
            updateSubmitEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    override fun getPageName(): String {
        return "CompleteInformationActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each layout must hold the ids looked up in initView; a missing view stays null and its
        // setup is skipped.
        val viewId = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN1_NEWLOGIN -> R.layout.l
            LoginStyle.LOGIN2 -> R.layout.m
            LoginStyle.LOGIN3 -> R.layout.n
            else -> R.layout.k
        }
        setContentView(viewId)
        initToolbar()
        initView()
        initPresenter()
        initData()
    }

    override fun needLogin(): Boolean {
        return false
    }

    private fun updateSubmitEnabled() {
        val button = submitButton ?: return
        val account = accountView?.text
        val enable = when {
            account.isNullOrEmpty() -> false

            informationViewType == 2 -> {
                AccountValidator.isValidEmail(accountView?.text)
            }

            informationViewType == 3 -> {
                AccountValidator.isValidPhone(accountView?.text)
            }

            else -> {
                // Shadows the outer account; mode 1 accepts either a valid email or a valid phone.
                var account = AccountValidator.isValidEmail(accountView?.text)
                if (!account) {
                    account = AccountValidator.isValidPhone(accountView?.text)
                }
                // a hidden agreement does not block submitting
                val checked = if (agreementView?.visibility == View.VISIBLE) {
                    // A null checked state counts as accepted.
                    agreementView?.checked ?: true
                } else {
                    true
                }
                account && checked
            }
        }
        button.isEnabled = enable
    }

    /**
     * Applies link, underline, theme size and theme color spans over the whole text; url is a page
     * key such as "privacyPage" handed to UrlClickableSpan.
     */
    private fun buildLinkText(text: String, url: String): CharSequence {
        val textSize = ThingTheme.getDimen(this, com.calverex.smart.theme.R.dimen.D).toInt()
        val color = ThingTheme.getColor(this, com.calverex.smart.theme.R.color.f0)
        val textView = SpannableString.valueOf(text)
        textView.setSpan(UrlClickableSpan(url), 0, textView.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.setSpan(UnderlineSpan(), 0, textView.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.setSpan(AbsoluteSizeSpan(textSize), 0, textView.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.setSpan(ForegroundColorSpan(color), 0, textView.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return textView
    }

    private fun initData() {
        val extras = intent.extras
        val temp = extras?.getString("viewType")
        // viewType may arrive as a String or an Int. "5" parses to 5. A non-numeric string falls
        // back to getInt, which returns 0 because the key holds a String.
        viewType = if (!TextUtils.isEmpty(temp)) {
            try {
                temp?.toInt() ?: 0
            } catch (e: Exception) {
                extras?.getInt("viewType") ?: 0
            }
        } else {
            extras?.getInt("viewType") ?: 0
        }
        sid = extras?.getString("sid")
        // An explicit informationViewType wins. Otherwise the presence of the "email" key gives 2,
        // then "mobile" gives 3, else 1; no extras at all gives 1.
        informationViewType = if (extras != null) {
            extras.getInt(
                "informationViewType",
                if (extras.containsKey("email")) 2 else if (extras.containsKey("mobile")) 3 else 1
            )
        } else {
            1
        }
        var code = extras?.getString("countryCode")
        var name = extras?.getString("countryName")
        // Both code and name are needed; if either is missing, the pair is taken from preferences
        // instead.
        if (code.isNullOrEmpty() || name.isNullOrEmpty()) {
            code = PreferencesUtil.getString("Anonymous_CountryCode")
            name = PreferencesUtil.getString("Anonymous_CountryName")
        }
        mPresenter.setRegion(code, name)
        regionView?.visibility = if (mPresenter.hasSelectedRegion()) View.VISIBLE else View.GONE
        val show = informationViewType == 3
        // The region row's final visibility depends only on mobile mode (3).
        regionView?.visibility = if (show) View.VISIBLE else View.GONE
        regionView?.setArrowVisible(false)
        // With viewType 5 the region row cannot be clicked.
        regionView?.isEnabled = viewType != 5
        val titleResId = when (informationViewType) {
            2 -> R.string.J
            3 -> R.string.A
            else -> R.string.p
        }
        titleView?.setText(titleResId)
        val type = when (informationViewType) {
            2 -> AccountType.EMAIL
            3 -> AccountType.MOBILE
            else -> AccountType.LOGIN_ACCOUNT
        }
        accountView?.itemType = type
        // Agreement terms are only requested in login-account mode; modes 2 and 3 ignore the
        // agreement when enabling the button.
        if (informationViewType == 1) {
            mPresenter.loadAgreement()
        }
    }

    private fun initPresenter() {
        mPresenter = CompleteInformationPresenter(this, this)
    }

    private fun initView() {
        titleView = findViewById(R.id.O0)
        regionView = findViewById(R.id.c0)
        accountView = findViewById(R.id.a)
        errorView = findViewById(R.id.v0)
        submitButton = findViewById(R.id.W)
        agreementView = findViewById(R.id.c)
        val contentView = findViewById<View>(R.id.e0)
        // Focusing this view hides the soft keyboard, so a tap on the root view, which moves focus
        // here, dismisses the keyboard.
        contentView?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        val rootView = findViewById<View>(R.id.p)
        rootView?.setOnClickListener {
            contentView?.requestFocus()
        }
        val loginView = findViewById<View>(R.id.Q)
        // On tablets the login panel gets a fixed width from resources.
        if (loginView != null && DeviceTypeUtils.isPad()) {
            val params = loginView.layoutParams
            val widthRes = com.calverex.smart.login.R.dimen.a
            params.width = loginView.resources.getDimensionPixelOffset(widthRes)
        }
        // For users of type eight the region row gets no picker listener.
        if (!ThingUserHelper.isUserTypeEight()) {
            regionView?.setOnClickListener {
                mPresenter.showRegionPicker(this@CompleteInformationActivity)
            }
        }
        accountView?.addTextWatcher(textWatcher)
        submitButton?.let {
            // Starts disabled until a text change or checkbox change enables it.
            it.isEnabled = false
            it.setOnClickListener {
                // Submits the raw field text; validation has only gated the button.
                mPresenter.submitInformation(viewType, accountView?.text, sid)
            }
        }
        // Toggling the agreement re-runs the same check as typing.
        agreementView?.onCheckedChangeListener = { updateSubmitEnabled() }
    }

    override fun showSelectedRegion(countryModel: CountryModel?) {
        regionView?.setRegion(countryModel?.name)
    }

    override fun updateAgreement(
        showAgreement: Boolean,
        showThirdSdk: Boolean,
        showChildPrivacy: Boolean
    ) {
        // When hidden, the method returns early, so the link text and agreementText keep their
        // earlier values.
        agreementView?.visibility = if (showAgreement) View.VISIBLE else View.GONE
        if (!showAgreement) {
            return
        }
        agreementView?.let {
            val text = SpannableStringBuilder()
            val remindText = getString(com.calverex.smart.base.R.string.h3)
            val privacyText = getString(com.calverex.smart.base.R.string.p1)
            val protocol = getString(R.string.H)
            text.append(remindText).append(" ")
            text.append(buildLinkText(privacyText, "privacyPage"))
            // The separator between privacy and protocol is used only when neither extra link
            // follows. With both flags the result is "remind privacy protocol child sep third";
            // with only child it is "remind privacy protocol sep child"; with neither it is
            // "remind privacy sep protocol".
            if (showThirdSdk || showChildPrivacy) {
            } else {
                val separator = getString(R.string.h)
                text.append(" $separator ")
            }
            if (showThirdSdk || showChildPrivacy) {
                text.append(" ")
            }
            text.append(buildLinkText(protocol, "userProtocalPage"))
            // With both extras, the child link follows the protocol after a plain space, and the
            // separator goes before the third-party link.
            if (showChildPrivacy && showThirdSdk) {
                text.append(" ")
            }
            if (showChildPrivacy && !showThirdSdk) {
                val separator = getString(R.string.h)
                text.append(" $separator ")
            }
            if (showChildPrivacy) {
                val childPrivacy = getString(R.string.P0)
                text.append(buildLinkText(childPrivacy, "childPrivacyPage"))
            }
            if (showThirdSdk) {
                text.append(" ")
                text.append(getString(R.string.h))
                text.append(" ")
                val thirSdk = getString(R.string.W0)
                text.append(buildLinkText(thirSdk, "thirdSdkPage"))
            }
            it.text = text
        }
        // Same titles without links or separators, each followed by one space.
        val introducePrivate = StringBuilder()
        introducePrivate.append(getString(R.string.I0)).append(" ")
            .append(getString(com.calverex.smart.base.R.string.p1))
            .append(" ")
            .append(getString(R.string.H)).append(" ")
        if (showChildPrivacy) {
            introducePrivate.append(getString(R.string.P0)).append(" ")
        }
        if (showThirdSdk) {
            introducePrivate.append(getString(R.string.W0)).append(" ")
        }
        // Removes the trailing space; the builder always ends with one, so it is never empty here.
        introducePrivate.deleteCharAt(introducePrivate.length - 1)
        agreementText = introducePrivate.toString()
    }

    override fun showError(error: ErrorInfo) {
        // isToast chooses a transient toast; otherwise the message stays in errorView until the
        // next edit clears it.
        if (error.isToast) {
            LoginToastUtils.showToast(this, error.message)
        } else {
            errorView?.text = error.message
        }
    }

    override fun hideLoading() {
        // The loading state is shown on the submit button itself, with no separate dialog.
        submitButton?.setLoading(false)
    }

    override fun showLoading() {
        submitButton?.setLoading(true)
    }

    override fun initSystemBarColor() {
        val colorRes = LoginThemeUtils.getStatusBarColor(this)
        // isWhiteBack is true whenever the current theme is not dark.
        val isWhiteBack = !LoginThemeUtils.isDarkTheme(this)
        StatusBarUtils.setStatusBarColor(
            this,
            colorRes,
            true,
            isWhiteBack
        )
    }

    override fun provideNavIconTintColor(): Int {
        return LoginThemeUtils.getNavIconTintColor(this, 2)
    }

    override fun initToolbar() {
        super.initToolbar()
        // LOGIN3 uses its own back drawable; other styles use the default up icon.
        if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
            val backDrawable = R.drawable.login_navi_back
            setDisplayHomeAsUpEnabled(backDrawable, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        // Clears the toolbar container background so the layout shows through.
        val rootView = findViewById<View>(R.id.X)
        rootView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    companion object
}
