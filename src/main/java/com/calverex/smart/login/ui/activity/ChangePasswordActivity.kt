/*
 * Shows a screen whose hint is filled from the signed-in user's email, or their mobile if no email
 * is set, and whose submit button starts a password-change verification. onCreate picks a layout
 * by login style, then sets up the toolbar, views and data in that order. For view types 2 and 9
 * the presenter sends a verification code while the button shows loading, and then
 * VerifyAccountActivity is opened with request code 101. Any other type routes to the
 * "modifyPasswordVerify" page instead. An OK result for request 101 closes this screen, send
 * errors are shown in a message view, and the presenter is released in onDestroy.
 */
package com.calverex.smart.login.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.widget.LoadingButton
import java.util.Locale
import unnamed.AccountPresenter
import unnamed.LoginError
import unnamed.BaseActivity
import unnamed.DeviceTypeUtils
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.Router
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.ThingUserHelper
import unnamed.VerifyCodeParams
import unnamed.VerifyCodeType
import unnamed.FadeInUtils

class ChangePasswordActivity : BaseActivity() {
    /**
     * Stays 0 until initData reads the intent extra, and any value other than 2 or 9 takes the
     * router path in sendVerifyCode.
     */
    private var viewType = 0
    private var message: String? = null

    private var hintView: TextView? = null
    private var messageView: TextView? = null
    private var submitButton: LoadingButton? = null
    private val presenter = AccountPresenter()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LOGIN2 and LOGIN3 each get their own layout, and every other style uses the fallback.
        val layoutId = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN2 -> R.layout.h
            LoginStyle.LOGIN3 -> R.layout.i
            else -> R.layout.g
        }
        setContentView(layoutId)
        initToolbar()
        // initView must come before initData, because initData writes into hintView; otherwise
        // hintView would still be null and the hint text would be skipped without error.
        initView()
        initData()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun getPageName(): String = "ChangePasswordActivity"

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBar(this, LoginThemeUtils.getStatusBarColor(this),
            true, !LoginThemeUtils.isDarkTheme(this))
    }

    override fun initToolbar() {
        super.initToolbar()
        // LOGIN3 supplies its own back-arrow drawable, while other styles use the default up
        // indicator.
        if(LoginStyleConfig.style == LoginStyle.LOGIN3){
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        }else{
            setDisplayHomeAsUpEnabled()
        }

        hideTitleBarLine()
        findViewById<View>(R.id.X)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun provideNavIconTintColor(): Int =
        LoginThemeUtils.getNavIconTintColor(this, 2)

    private fun initData() {

        // Both a missing extras bundle and a missing key give 0.
        viewType = intent?.extras?.getInt("viewType") ?: 0

        val user = ThingUserHelper.getUser()
        val mobile = user?.mobile
        val email = user?.email

        // With a non-empty email, the text is R.string.a formatted with the email; otherwise it is
        // R.string.b formatted with the mobile, which can be null if the user has none.
        hintView?.apply {
            text = String.format(
                Locale.getDefault(),
                getString(if (!email.isNullOrEmpty()) R.string.a else R.string.b),
                if (!email.isNullOrEmpty()) email else mobile
            )
        }
    }

    private fun initView() {
        hintView = findViewById(R.id.G0)
        submitButton = findViewById(R.id.W)
        messageView = findViewById(R.id.v0)

        // When this view gains focus, the soft keyboard is hidden. The click listener on R.id.p
        // moves focus here, so tapping that view dismisses the keyboard.
        val focusView = findViewById<View>(R.id.e0)?.apply {
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(
                            view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
        }

        findViewById<View>(R.id.p)?.setOnClickListener { focusView?.requestFocus() }
        findViewById<View>(R.id.Q)?.apply {
            // On tablets, the container width is fixed from a dimension resource instead of the
            // layout's own value.
            if (DeviceTypeUtils.isPad()) {
                layoutParams.width =
                    resources.getDimensionPixelOffset(R.dimen.a)
            }
        }

        submitButton?.setOnClickListener { sendVerifyCode() }
    }

    private fun sendVerifyCode() {
        // View types 2 and 9 send the code right away; the others open the verify page
        if (viewType == 2 || viewType == 9) {
            val user = ThingUserHelper.getUser()
            val countryCode = user?.phoneCode
            val phone = user?.mobile
            val email = user?.email
            // The email is preferred, and the phone is used only when the email is null or empty.
            val account = if (!email.isNullOrEmpty()) email else phone

            // Each callback path (success, error and dismiss) turns the loading state off again.
            submitButton?.setLoading(true)
            presenter.sendVerifyCode(VerifyCodeType.fromViewType(viewType), VerifyCodeParams(null, account, countryCode), object : ILoginSdkCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    submitButton?.setLoading(false)
                    // The next page gets the same viewType, plus haveSendCode set to true because
                    // the code has already been sent from here.
                    Bundle().apply {
                        putInt("viewType", viewType)
                        putBoolean("haveSendCode", true)
                    }.apply {
                        val intent = Intent(this@ChangePasswordActivity, VerifyAccountActivity::class.java)
                        intent.putExtras(this)
                        // Request code 101 is the one onActivityResult checks to close this
                        // screen.
                        startActivityForResult(intent, 101)
                    }
                }

                override fun onError(e: LoginError) {
                    submitButton?.setLoading(false)
                    setMessage(e.message)
                }

                override fun dismiss() {
                    super.dismiss()
                    submitButton?.setLoading(false)
                }

            })
        } else {
            // For these types no code is sent here; only the viewType is passed on.
            val bundle = Bundle().apply {
                putInt("viewType", viewType)
            }
            val intent = Router.build(
                this@ChangePasswordActivity,
                "modifyPasswordVerify", bundle)
            Router.navigate(intent)
        }
    }

    private fun setMessage(message: String?) {
        this.message = message
        messageView?.text = message
        // A null or empty message still clears the text, but it does not trigger the fade-in.
        if (!message.isNullOrEmpty()) {
            FadeInUtils.show(messageView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK for request 101 finishes this activity; a cancelled verification leaves
        // the user on this screen.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

}
