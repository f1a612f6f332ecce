/*
 * Shows a screen that asks for the account password and hands it to a presenter for verification.
 * onCreate sets the layout, builds the toolbar, binds the views, creates the presenter and fills
 * the description text, in that order. Typing in the account field clears any inline error and
 * enables the submit button only while the field is non-empty. Tapping submit passes the field
 * text to the presenter, which reports back through showLoading, hideLoading and showError.
 * Tapping the background moves focus to a dedicated focus view, whose focus listener hides the
 * soft keyboard.
 */
package com.calverex.smart.login.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.ChangeAccountVerifyContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import java.util.Locale
import unnamed.LoginToastUtils
import unnamed.AccountType
import unnamed.BaseActivity
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.PasswordVerifyPresenter
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils

class PasswordVerifyActivity: BaseActivity(), ChangeAccountVerifyContract.IView {

    /**
     * Only onTextChanged does anything; the other two callbacks are empty because the button state
     * and error reset depend only on the current text.
     */
    private inner class InputWatcher: TextWatcher{

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clears an earlier inline error as soon as the user edits, so an old message never
            // sits next to new input.
            errorView?.text = null
            // An empty field, such as after deleting the last character, disables the button; a
            // single typed character such as "a" enables it.
            submitButton?.isEnabled = !s.isNullOrEmpty()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    private val textWatcher = InputWatcher()
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var accountView: AccountView? = null
    private var submitButton: LoadingButton? = null
    private var errorView: TextView? = null
    private lateinit var presenter: ChangeAccountVerifyContract.IPresenter
    /**
     * This value is passed into every verify request, and nothing in this class changes it from
     * true.
     */
    private var logoutOthers = true

    override fun getPageName(): String = "PasswordVerifyActivity"

    companion object {
        /**
         * Only focusView is used. Requesting focus on it fires its focus listener, which hides the
         * keyboard when a tap lands outside the input.
         */
        private fun focusOnClick(focusView: View?, view: View) {
            focusView?.requestFocus()
        }

        // Hides the soft keyboard once the focus view gains focus
        private fun hideKeyboardOnFocus(activity: Activity, view: View, hasFocus: Boolean) {
            // Only gaining focus hides the keyboard; losing focus does nothing.
            if (hasFocus) {
                val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The hide call is skipped when the input method is not active.
                if (inputMethodManager.isActive) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        private fun onSubmitClicked(activity: PasswordVerifyActivity, view: View) {
            // The first argument is a fixed string. The entered text may be null if the account
            // view was not found in the layout.
            activity.presenter.verifyAccount("multi_terminal_logout",activity.logoutOthers,activity.accountView?.text)
        }
    }

    private fun initPresenter() {
        presenter = PasswordVerifyPresenter(this,this)
    }

    private fun initView() {
        titleView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_desc)
        accountView = findViewById(R.id.account_view)
        submitButton = findViewById(R.id.btn_verify)
        errorView = findViewById(R.id.tv_error)
        val focusView: View? = findViewById(R.id.focus_view)
        focusView?.apply {
            onFocusChangeListener = View.OnFocusChangeListener {
                    view, hasFocus -> hideKeyboardOnFocus(this@PasswordVerifyActivity,view,hasFocus) }

        }

        val dummyView: View? = findViewById(R.id.root_view)
        dummyView?.setOnClickListener{ view -> focusOnClick(focusView, view)}

        val contentView: View? = findViewById(R.id.content_layout)
        contentView?.apply {
            // On tablets only the width is replaced with a fixed dimension, and the other layout
            // parameters are kept.
            if (DeviceTypeUtils.isPad()) {
                layoutParams.width = resources.getDimensionPixelOffset(com.calverex.smart.base.R.dimen.pad_content_width)
            }
        }

        accountView?.apply {
            itemType = AccountType.LOGIN_PASSWORD
            addTextWatcher(textWatcher)
        }

        submitButton?.apply {
            // The button starts disabled, so it cannot be clicked until the watcher sees non-empty
            // text.
            isEnabled = false
            setOnClickListener{
                view -> onSubmitClicked(this@PasswordVerifyActivity, view)
            }
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Toast errors return early and leave the inline error view untouched. Other errors show
        // inline until the next text change clears them.
        if (errorInfo.isToast) {
            LoginToastUtils.showToast(this, errorInfo.message)
            return
        }
        errorView?.text = errorInfo.message
    }

    override fun hideLoading() {
        submitButton?.setLoading(false)
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, LoginThemeUtils.getStatusBarColor(this), true, !LoginThemeUtils.isDarkTheme(this))
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        hideTitleBarLine()
        val toolbar: View? = findViewById(com.calverex.smart.base.R.id.toolbar)
        // The toolbar is made transparent after super.initToolbar() so the base setup does not
        // replace the colour.
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and initView, because both look up views with
        // findViewById.
        setContentView(R.layout.activity_password_verify)
        initToolbar()
        initView()
        // presenter is lateinit, so it must be assigned here before any submit click or onDestroy
        // reaches it.
        initPresenter()
        initData()
    }

    private fun initData() {
        val mobile = ThingHomeSdk.getUserInstance().user?.mobile
        val email = ThingHomeSdk.getUserInstance().user?.email
        descriptionView?.apply {
            // The email is preferred, and the mobile number is used only when the email is null or
            // empty. For example, an email of "" with a mobile of "123" shows "123".
            text = String.format(Locale.getDefault(), getString(R.string.verify_password_desc), if (email.isNullOrEmpty()) mobile else email)
        }
    }

    override fun showLoading() {
        submitButton?.setLoading(true)
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter.onDestroy()
        super.onDestroy()
    }

}
