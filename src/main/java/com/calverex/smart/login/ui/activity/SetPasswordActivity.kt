/*
 * Screen where the user enters a new password and submits it with the country code, account and
 * auth code taken from the launching intent's extras. onCreate picks a layout by
 * LoginStyleConfig.style, then builds the toolbar, views, presenter and data in that order. Every
 * text change in the account view goes to the presenter's checkPassword, which answers through
 * showPasswordError to enable or disable the submit button and show a message. The submit button
 * hands all values to the presenter's submitPassword, whose outcome comes back through
 * showLoading, hideLoading, showError and showSuccess. When viewType is 3, a binding hint and a
 * toolbar text action with an exit confirmation dialog are added.
 */
package com.calverex.smart.login.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.SetPasswordContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.LoadingButton
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.Locale
import unnamed.AccountType
import unnamed.BaseActivity
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.SetPasswordPresenter
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.LoginToastUtils

class SetPasswordActivity : BaseActivity(), SetPasswordContract.IView {
    private var accountView: AccountView? = null
    /**
     * Set only in initPresenter; checkPasswordInput, submitPassword and onDestroy throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var mPresenter: SetPasswordContract.IPresenter
    private var loadingButton: LoadingButton? = null
    private var errorView: TextView? = null

    /**
     * Read from the "viewType" extra; stays 0 when the extras or the key are missing, and only the
     * value 3 changes the screen (hint text and toolbar action).
     */
    private var viewType = 0
    private var countryCode: String? = null
    private var account: String? = null
    private var authCode: String? = null

    /**
     * Re-checks the password on every change; only onTextChanged does anything.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this@SetPasswordActivity.checkPasswordInput()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun provideNavIconTintColor(): Int {
        return LoginThemeUtils.getNavIconTintColor(this, 2)
    }

    /**
     * Passes null when the layout has no account view, leaving the decision to the presenter.
     */
    private fun checkPasswordInput() {
        this.mPresenter.checkPassword(if (this.accountView == null) null else (this.accountView!!.text))
    }

    private fun initData() {
        val bundle = intent.extras
        // Bundle.getInt returns 0 for a missing key, so "no extras" and "no viewType key" both
        // give 0.
        this.viewType = if (bundle != null) bundle.getInt("viewType") else 0
        this.countryCode = bundle?.getString("countryCode")
        this.account = bundle?.getString("account")
        this.authCode = bundle?.getString("authCode")
        // Runs one check before any typing so the presenter can set the initial button state and
        // error text through showPasswordError.
        this.checkPasswordInput()
    }

    private fun initPresenter() {
        this.mPresenter = SetPasswordPresenter(this, this)
    }

    private fun initView() {
        this.accountView = findViewById<AccountView?>(R.id.account_view)
        this.loadingButton = findViewById<LoadingButton?>(R.id.btn_submit)
        this.errorView = findViewById<TextView>(R.id.tv_error)
        val contentLayout = findViewById<View?>(R.id.content_layout)
        if (contentLayout != null) {
            // Hides the soft keyboard once the content area takes the focus.
            contentLayout.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    val imm = getSystemService("input_method") as InputMethodManager
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 2)
                    }
                }
            })
        }

        // A tap on the blank area moves focus to the content layout, which fires the
        // keyboard-hiding listener above; without a content layout the tap does nothing.
        findViewById<View?>(R.id.blank_area)?.setOnClickListener(View.OnClickListener { v: View? ->
            if (contentLayout != null) {
                contentLayout.requestFocus()
            }
        })
        val rootLayout = findViewById<View?>(R.id.root_layout)
        // On pads the root layout's width is set to a fixed dimension by editing its existing
        // layout params in place.
        if (rootLayout != null && DeviceTypeUtils.isPad()) {
            val parameters = rootLayout.layoutParams
            parameters.width = rootLayout.getResources()
                .getDimensionPixelOffset(R.dimen.login_pad_content_width)
        }

        val tipView = findViewById<TextView?>(R.id.tv_tip)
        // Only viewType 3 shows the binding hint with the account filled in. Reads the extras
        // directly because onCreate calls initView before initData fills the fields.
        val tipExtras = intent?.extras
        if (tipView != null && tipExtras != null && tipExtras.getInt("viewType") == 3) {
            tipView.setVisibility(View.VISIBLE)
            tipView.setText(
                String.format(
                    Locale.getDefault(),
                    getString(R.string.thing_password_bind),
                    *arrayOf<Any?>(tipExtras.getString("account"))
                )
            )
        }

        // Marks the account view as a password field and attaches the watcher, so typing reaches
        // checkPasswordInput.
        if (this.accountView != null) {
            this.accountView!!.itemType = AccountType.LOGIN_PASSWORD
            this.accountView!!.addTextWatcher(this.textWatcher)
        }

        // The button starts disabled; in this class it becomes enabled only through
        // showPasswordError.
        if (this.loadingButton != null) {
            this.loadingButton!!.setEnabled(false)
            this.loadingButton!!.setButtonType(1)
            this.loadingButton!!.setOnClickListener(View.OnClickListener { v: View? -> this.submitPassword() })
        }
    }

    /**
     * Sends the values read by initData, any of which may be null when the extras lacked them,
     * plus the current input text or null.
     */
    private fun submitPassword() {
        this.mPresenter.submitPassword(
            this.viewType,
            this.countryCode,
            this.account,
            this.authCode,
            if (this.accountView == null) null else (this.accountView!!.text)
        )
    }

    /**
     * A null or empty error enables the button and any other text disables it; the error view
     * always receives the text, so an empty error clears an earlier message.
     */
    override fun showPasswordError(error: String?) {
        if (this.loadingButton != null) {
            this.loadingButton!!.setEnabled(error.isNullOrEmpty())
        }
        if (this.errorView != null) {
            this.errorView!!.setText(error)
        }
    }

    /**
     * Unlike showPasswordError, this leaves the button state alone; a non-toast message is dropped
     * when the layout has no error view.
     */
    override fun showError(error: ErrorInfo) {
        if (error.isToast) {
            LoginToastUtils.showToast(this, error.message)
        } else if (this.errorView != null) {
            this.errorView!!.setText(error.message)
        }
    }

    override fun hideLoading() {
        if (this.loadingButton != null) {
            this.loadingButton!!.setLoading(false)
        }
    }

    override fun showLoading() {
        if (this.loadingButton != null) {
            this.loadingButton!!.setLoading(true)
        }
    }

    override fun getPageName(): String {
        return "SetPasswordActivity"
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this,
            LoginThemeUtils.getStatusBarColor(this), true, !LoginThemeUtils.isDarkTheme(this)
        )
    }

    /**
     * The LOGIN3 style gets its own back icon; other styles use the default up arrow.
     */
    override fun initToolbar() {
        super.initToolbar()
        if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        val titleBarLayout = findViewById<View?>(R.id.title_bar_layout)
        if (titleBarLayout != null) {
            titleBarLayout.setBackgroundColor(Color.TRANSPARENT)
        }

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // Reads the extras directly because initToolbar runs before initData sets viewType.
            if (bundle != null && bundle.getInt("viewType") == 3) {
                // The right-hand text opens a confirm dialog; only confirming leaves the screen,
                // via BackConfirmListener.
                val rightView =
                    setDisplayRightBlackText(View.OnClickListener { v: View? ->
                        FamilyDialogUtils.showConfirmAndCancelDialog(
                            this@SetPasswordActivity,
                            getString(R.string.set_password_exit_tip),
                            "",
                            getString(R.string.dialog_confirm),
                            "",
                            false,
                            BackConfirmListener(this@SetPasswordActivity)
                        )
                    })
                rightView.setText(getString(R.string.set_password_right_text))
                rightView.setTextColor(ThingTheme.getColor(this, color.toolbar_right_text_color))
                rightView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(com.calverex.smart.theme.R.dimen.toolbar_right_text_size)
                )
            }
        }
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(when (LoginStyleConfig.style) {
            LoginStyle.LOGIN2 -> R.layout.login_activity_set_password_style2
            LoginStyle.LOGIN3 -> R.layout.login_activity_set_password_style3
            else -> R.layout.login_activity_set_password
        })
        // initToolbar and initView read the extras themselves because initData runs last;
        // initPresenter must come before initData, whose checkPasswordInput uses mPresenter.
        initToolbar()
        initView()
        initPresenter()
        initData()
    }

    override fun onDestroy() {
        // The presenter is told before the activity's own teardown runs.
        this.mPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Makes the button unclickable to block repeat submissions while leaving it enabled; nothing
     * here makes it clickable again.
     */
    override fun showSuccess() {
        if (this.loadingButton != null) {
            this.loadingButton!!.isClickable = false
        }
    }

    /**
     * Both callbacks return true; only onConfirm acts, by running the activity's back handling.
     */
    internal class BackConfirmListener(private val activity: SetPasswordActivity) :
        BooleanConfirmAndCancelListener {
        override fun onCancel(data: Any?): Boolean {
            return true
        }

        override fun onConfirm(data: Any?): Boolean {
            this.activity.onBackPressed()
            return true
        }
    }

    companion object
}
