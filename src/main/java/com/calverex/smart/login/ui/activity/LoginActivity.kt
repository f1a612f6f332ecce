/*
 * Drives a login screen whose layout and toolbar follow the configured login style, with
 * LoginPresenter holding the logic and this activity rendering what it reports back through
 * LoginContract.IView. onCreate inflates the layout, then wires views, builds the presenter and
 * loads data from the launching intent, in that order. Edits to the account and password fields
 * clear the error and re-check the login button, and agreement checkbox changes re-check it too.
 * The presenter calls back to show the region, build the agreement text, report errors and toggle
 * loading. The agreement-view visibility rule decides both whether the login button is enabled and
 * whether social login is allowed.
 */
package com.calverex.smart.login.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.login.ui.contract.LoginContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.AgreementView
import com.calverex.smart.login.ui.widget.LoadingButton
import com.calverex.smart.login.ui.widget.RegionView
import com.calverex.smart.theme.ThingTheme
import unnamed.AccountType
import unnamed.AccountValidator
import unnamed.BaseActivity
import unnamed.CountryModel
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginPresenter
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.SocialItemHolder
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.LoginToastUtils
import unnamed.UrlClickableSpan
import unnamed.FadeInUtils

class LoginActivity : BaseActivity(), LoginContract.IView {

    private lateinit var mPresenter: LoginContract.IPresenter

    /**
     * Shared by the account and password fields, so typing in either clears the error and
     * re-checks whether login is allowed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setErrorMessage(null)
            updateLoginButton()
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }

    private var regionView: RegionView? = null
    private var accountView: AccountView? = null
    private var passwordView: AccountView? = null
    private var errorView: TextView? = null
    private var agreementView: AgreementView? = null
    private var loginButton: LoadingButton? = null
    private var forgotPasswordView: TextView? = null
    private var itemContainer: ViewGroup? = null

    /**
     * Written by setErrorMessage; nothing else in this activity reads it.
     */
    private var errorMessage: String? = null
    /**
     * Plain-text agreement prompt built by updateAgreement; it stays null until the presenter
     * calls that with showAgreement true, and a social login tap shows it as a toast.
     */
    private var agreementText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any style other than the three listed, including an unset one, falls back to R.layout.u.
        val layoutId = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN1_NEWLOGIN -> R.layout.v
            LoginStyle.LOGIN2 -> R.layout.w
            LoginStyle.LOGIN3 -> R.layout.x
            else -> R.layout.u
        }
        setContentView(layoutId)
        initToolbar()
        initView()
        // initView must run after setContentView because it looks up views. Its listeners only
        // reach mPresenter when they fire, so building the presenter after them is fine, but
        // initData reads mPresenter at once and must come later.
        initPresenter()
        initData()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun getPageName(): String = "LoginActivity"

    override fun needLogin(): Boolean = false

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this,
            LoginThemeUtils.getStatusBarColor(this),
            true,
            !LoginThemeUtils.isDarkTheme(this)
        )
    }

    override fun provideNavIconTintColor(): Int = LoginThemeUtils.getNavIconTintColor(this, 2)

    override fun initToolbar() {
        super.initToolbar()
        // Only LOGIN3 uses the custom back drawable; the other styles keep the default up icon.
        if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        findViewById<View>(R.id.X)?.setBackgroundColor(Color.TRANSPARENT)

        // Only the LOGIN1_NEWLOGIN style gets a right-side text action, which asks the presenter
        // to verify the typed account.
        if (LoginStyleConfig.style == LoginStyle.LOGIN1_NEWLOGIN) {
            setDisplayRightBlackText {
                onRightTextClick()
            }.apply {
                text = getString(BaseR.string.S0)
                contentDescription = text
                typeface = Typeface.DEFAULT
                setTextColor(ThingTheme.B4().n1)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ThingTheme.getDimen(context, ThemeR.dimen.D)
                )
            }
        }
    }

    private fun initView() {
        regionView = findViewById(R.id.c0)
        accountView = findViewById(R.id.a)
        passwordView = findViewById(R.id.Y)
        errorView = findViewById(R.id.v0)
        agreementView = findViewById(R.id.c)
        loginButton = findViewById(R.id.W)
        forgotPasswordView = findViewById(R.id.B0)
        itemContainer = findViewById(R.id.R)

        // LOGIN1_NEWLOGIN shows both fields without their backgrounds.
        if (LoginStyleConfig.style == LoginStyle.LOGIN1_NEWLOGIN) {
            accountView?.removeBackground()
            passwordView?.removeBackground()
        }

        // Moving the focus to this view closes the soft keyboard
        val focusHolder = findViewById<View>(R.id.e0)
        // Tapping the R.id.p view moves focus here, and gaining focus hides the keyboard.
        focusHolder?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hideKeyboardForAnchor(view)
            }
        }
        findViewById<View>(R.id.p)?.setOnClickListener {
            focusHolder?.requestFocus()
        }
        findViewById<View>(R.id.Q)?.let { logo ->
            if (DeviceTypeUtils.isPad()) {
                // On tablets the logo width is set from a dimension resource instead of the layout
                // value.
                logo.layoutParams.width = logo.resources.getDimensionPixelOffset(R.dimen.a)
            }
        }

        regionView?.setOnClickListener {
            mPresenter.showRegionPicker(this)
        }
        accountView?.apply {
            itemType = AccountType.LOGIN_ACCOUNT
            addTextWatcher(textWatcher)
        }
        passwordView?.apply {
            itemType = AccountType.LOGIN_PASSWORD
            addTextWatcher(textWatcher)
        }
        agreementView?.onCheckedChangeListener = {
            updateLoginButton()
        }
        loginButton?.apply {
            // The button starts disabled; updateLoginButton enables it after an edit or agreement
            // change.
            isEnabled = false
            setOnClickListener {
                mPresenter.login(accountView?.text, passwordView?.text)
            }
        }
        forgotPasswordView?.setOnClickListener {
            // Forgot-password sends only the account text; the presenter decides what happens
            // next.
            mPresenter.checkAccount(accountView?.text)
        }
    }

    private fun initData() {
        // Reads the extras countryCode, countryName and account. Without extras, the region is set
        // from nulls and the account field is cleared.
        val intent = intent.extras
        mPresenter.setRegion(
            intent?.getString("countryCode"),
            intent?.getString("countryName")
        )
        // The region row is hidden unless the presenter reports a selected region after setRegion.
        regionView?.visibility = if (mPresenter.hasSelectedRegion()) View.VISIBLE else View.GONE
        accountView?.text = intent?.getString("account") ?: ""

        val providers = mPresenter.getSocialLoginProviders(this)
        // With a null or empty provider list the container is hidden and nothing is inflated.
        itemContainer?.visibility = if (!providers.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!providers.isNullOrEmpty()) {
            itemContainer?.let { container ->
                providers.forEach { provider ->
                    val view = LayoutInflater.from(container.context).inflate(R.layout.i0, null, false)
                    SocialItemHolder(view).bind(provider) {
                        // Only an explicit false blocks social login. A missing or hidden
                        // agreement view lets it through.
                        if (agreementView?.takeIf { it.visibility == View.VISIBLE }?.checked == false) {
                            LoginToastUtils.showToast(container.context, agreementText)
                        } else {
                            // Passes only the provider type; the presenter handles the social
                            // flow.
                            mPresenter.loginWithSocial(this, provider.type)
                        }
                    }
                    container.addView(view)
                }
            }
        }
        // Loading the agreement ends in updateAgreement, which fills agreementText for the social
        // checks above.
        mPresenter.loadAgreement()
    }

    private fun initPresenter() {
        mPresenter = LoginPresenter(this, this)
    }

    override fun showSelectedRegion(country: CountryModel?) {
        regionView?.setRegion(country?.name)
    }

    /**
     * Builds the clickable agreement sentence. The R.string.h separator goes only before the last
     * link: with neither flag it joins privacy and user links, with one flag it comes before the
     * child or third-party link, and with both the child link follows after a space and the
     * separator comes before the third-party link.
     */
    override fun updateAgreement(
        showAgreement: Boolean,
        showThirdSdk: Boolean,
        showChildPrivacy: Boolean
    ) {
        // When hidden, the agreement counts as accepted in updateLoginButton and in social login,
        // and the old text and agreementText stay as they were.
        agreementView?.visibility = if (showAgreement) View.VISIBLE else View.GONE
        if (!showAgreement) {
            return
        }

        agreementView?.apply {
            text = SpannableStringBuilder().apply {
                append(getString(BaseR.string.h3))
                append(" ")
                append(createLinkText(getString(BaseR.string.p1), "privacyPage"))
                if (!showThirdSdk && !showChildPrivacy) {
                    append(" ${getString(R.string.h)} ")
                }

                if (showThirdSdk || showChildPrivacy) {
                    append(" ")
                }

                append(createLinkText(getString(R.string.H), "userProtocalPage"))

                if (showChildPrivacy && showThirdSdk) {
                    append(" ")
                }

                if (showChildPrivacy && !showThirdSdk) {
                    append(" ${getString(R.string.h)} ")
                }

                if (showChildPrivacy) {
                    append(createLinkText(getString(R.string.P0), "childPrivacyPage"))
                }

                if (showThirdSdk) {
                    append(" ${getString(R.string.h)} ")
                    append(createLinkText(getString(R.string.W0), "thirdSdkPage"))
                }
            }
        }


        // Plain text for the toast, listing the same documents in the same order. For example,
        // with only showThirdSdk it ends with the third-party title and a trailing space, which
        // deleteCharAt removes.
        agreementText = StringBuilder().apply {
            append(getString(R.string.I0))
            append(" ${getString(BaseR.string.p1)} ${getString(R.string.H)} ")
            if (showChildPrivacy) {
                append(getString(R.string.P0))
                append(" ")
            }
            if (showThirdSdk) {
                append(getString(R.string.W0))
                append(" ")
            }
            // Safe because the preceding append always ends with a space, so at least one trailing
            // space is present to remove.
            deleteCharAt(length - 1)
        }.toString()
    }

    /**
     * Wraps the whole value in link, underline, themed size and themed color spans; the address is
     * a page key such as privacyPage handed to UrlClickableSpan.
     */
    private fun createLinkText(value: String, address: String): CharSequence {
        val textSize = ThingTheme.getDimen(this, ThemeR.dimen.D).toInt()
        val textColor = ThingTheme.getColor(this, ThemeR.color.f0)
        return SpannableString.valueOf(value).apply {
            setSpan(UrlClickableSpan(address), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(textSize), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(textColor), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The error flag chooses between a transient toast and the inline error line under the fields.
     */
    override fun showError(error: ErrorInfo) {
        if (error.isToast) {
            LoginToastUtils.showToast(this, error.message)
        } else {
            setErrorMessage(error.message)
        }
    }

    /**
     * A null or empty message clears the inline text without the fade-in animation.
     */
    private fun setErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
        errorView?.text = errorMessage
        if (!errorMessage.isNullOrEmpty()) {
            FadeInUtils.show(errorView)
        }
    }

    override fun hideLoading() {
        loginButton?.setLoading(false)
    }

    override fun showLoading() {
        loginButton?.setLoading(true)
    }

    /**
     * Makes the button not clickable while leaving isEnabled as it is, and also calls hideIMM.
     */
    override fun lockLoginButton() {
        loginButton?.isClickable = false
        hideIMM()
    }

    /**
     * Enables login only when the account is a valid phone or email, the password is non-empty,
     * and the agreement is checked, hidden or missing. For example, a valid email with an empty
     * password keeps the button disabled.
     */
    private fun updateLoginButton() {
        val account = accountView?.text
        val password = passwordView?.text
        val hasToken = AccountValidator.isValidPhone(account) || AccountValidator.isValidEmail(account)
        val hasPwd = !password.isNullOrEmpty()
        val agreed = agreementView?.takeIf { it.visibility == View.VISIBLE }?.checked != false
        loginButton?.isEnabled = hasToken && hasPwd && agreed
    }

    private fun onRightTextClick() {
        mPresenter.verifyAccount(accountView?.text)
    }

    private fun hideKeyboardForAnchor(anchor: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Skips the hide request when the input method manager reports it is not active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(anchor.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object
}
