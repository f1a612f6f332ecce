/*
 * Screen where the user types a verification code and can ask for a new one. The presenter is
 * built with the activity as its view, receives the intent extras in initData, and then drives the
 * screen through showVerifyInput, updateCountdown, showError and showResendButton. Once the code
 * view holds as many characters as its etNumber, the code goes to the presenter's verifyCode, and
 * any typing or deleting clears the message line. updateCountdown rebuilds the countdown text and,
 * when the countdown ends, appends a tappable resend action that calls startCountdown.
 */
package com.calverex.smart.login.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.VerifyAccountContract
import com.calverex.smart.login.ui.widget.InputView
import com.calverex.smart.login.ui.widget.VerifyCodeView
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.LoginToastUtils
import unnamed.FadeInUtils
import unnamed.VerifyAccountPresenter

class VerifyAccountActivity : BaseActivity(), VerifyAccountContract.IView {
    private var codeView: VerifyCodeView? = null
    private var titleView: TextView? = null
    private var agreementView: TextView? = null
    private var actionView: TextView? = null
    private lateinit var mPresenter: VerifyAccountContract.IPresenter
    private var title: String? = null

    /**
     * Receives the code view's input events; deleting only clears the message, while entering also
     * checks whether the code is complete.
     */
    private val inputListener: InputView.InputCompleteListener = object : InputView.InputCompleteListener {
        override fun onTextDeleted() {
            updateTitle("")
        }

        override fun onTextEntered() {
            val inputContent = if (codeView == null) null else codeView!!.inputContent
            if (inputContent != null) {
                updateTitle("")
                // With etNumber 6, only the input that brings the length to 6 triggers verifyCode;
                // shorter input just clears the message line.
                if (inputContent.length == if (codeView == null) 0 else codeView!!.etNumber) {
                    mPresenter.verifyCode(inputContent)
                }
            }
        }
    }

    /**
     * The text is always replaced, but the fade-in runs only for non-empty text, so passing ""
     * clears the line without animation.
     */
    private fun updateTitle(title: String?) {
        this.title = title
        if (this.titleView != null) {
            this.titleView!!.setText(title)
        }
        if (!title.isNullOrEmpty()) {
            FadeInUtils.show(this.titleView)
        }
    }

    private fun initData() {
        // Hands the raw extras, possibly null, to the presenter, which decides what the screen
        // needs from them.
        this.mPresenter.initWithArguments(intent.extras)
    }

    private fun initPresenter() {
        this.mPresenter = VerifyAccountPresenter(this, this)
    }

    private fun initView() {
        this.codeView = findViewById<VerifyCodeView>(R.id.verify_code_view)
        this.titleView = findViewById(R.id.tv_error)
        // This view carries the countdown and resend text built in updateCountdown.
        this.agreementView = findViewById(R.id.tv_countdown)
        this.actionView = findViewById(R.id.tv_action)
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

        findViewById<View?>(R.id.blank_area)?.setOnClickListener(View.OnClickListener { v: View? ->
            if (contentLayout != null) {
                contentLayout.requestFocus()
            }
        })
        val rootlayout = findViewById<View?>(R.id.root_layout)
        if (rootlayout != null && DeviceTypeUtils.isPad()) {
            val parameters = rootlayout.layoutParams
            parameters.width =
                rootlayout.getResources().getDimensionPixelOffset(R.dimen.login_pad_content_width)
        }

        if (this.codeView != null) {
            this.codeView!!.inputCompleteListener = this.inputListener
        }

        // Tapping the action view asks the presenter for a new code.
        if (this.actionView != null) {
            this.actionView!!.setOnClickListener(View.OnClickListener { v: View? ->
                this.mPresenter.requestVerifyCode()
            })
        }
    }

    override fun showVerifyInput() {
        if (this.codeView != null) {
            this.codeView!!.requestInputFocus()
        }
    }

    /**
     * Non-toast messages go to the message line through updateTitle, so they fade in.
     */
    override fun showError(error: ErrorInfo) {
        if (error.isToast) {
            LoginToastUtils.showToast(this, error.message)
        } else {
            updateTitle(error.message)
        }
    }

    override fun getPageName(): String {
        return "VerifyAccountActivity"
    }

    /**
     * The number shown is one less than seconds: seconds 60 gives "message resend (59s)", while
     * seconds 1 or less shows the bare message followed by a tappable " resend" span.
     */
    override fun updateCountdown(seconds: Int, message: String?) {
        var cancelAction = ""
        var containSeconds = 0
        val tips = message + " " + getString(R.string.login_getcode_resend)
        var msg: String?
        if (seconds - 1 > 0) {
            containSeconds = seconds - 1
            msg = "$tips ($containSeconds" + "s)"
        } else {
            msg = message
            cancelAction = " " + getString(R.string.login_getcode_resend)
        }

        if (this.agreementView != null) {
            // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            this.agreementView!!.setMovementMethod(LinkMovementMethod.getInstance())
        }
        if (this.agreementView != null) {
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(SpannableString(msg))
            if (cancelAction.length > 0) {
                val clickableAction = SpannableString(cancelAction)
                clickableAction.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the resend span restarts the countdown through the presenter
                        // rather than calling requestVerifyCode.
                        mPresenter.startCountdown()
                    }

                    // Leaves out the default link color and underline.
                    override fun updateDrawState(ds: TextPaint) {
                    }
                }, 0, cancelAction.length, 33)
                // Supplies the link color itself, since the empty updateDrawState leaves the
                // span's text unstyled.
                clickableAction.setSpan(
                    ForegroundColorSpan(
                        ThingTheme.getColor(
                            this,
                            color.link_text_color
                        )
                    ), 0, cancelAction.length, 33
                )

                stringBuilder.append(clickableAction)
            }
            // Replaces the whole text on each call, so an earlier clickable span is dropped when
            // the countdown runs again.
            this.agreementView!!.setText(stringBuilder)
        }
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this,
            LoginThemeUtils.getStatusBarColor(this), true, !LoginThemeUtils.isDarkTheme(this)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        // Same toolbar setup as the set-password screen: LOGIN3 gets its own back icon and the
        // title bar becomes transparent.
        if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
            setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
        } else {
            setDisplayHomeAsUpEnabled()
        }
        hideTitleBarLine()
        val titlelayout = findViewById<View?>(R.id.title_bar_layout)
        if (titlelayout != null) {
            titlelayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(when (LoginStyleConfig.style) {
            LoginStyle.LOGIN2 -> R.layout.login_activity_verify_account_style2
            LoginStyle.LOGIN3 -> R.layout.login_activity_verify_account_style3
            else -> R.layout.login_activity_verify_account
        })
        // initPresenter must run before initData, which calls mPresenter; initView only attaches
        // listeners that use the presenter when they fire later.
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

    override fun provideNavIconTintColor(): Int {
        return LoginThemeUtils.getNavIconTintColor(this, 2)
    }

    /**
     * Only clears the entered code in the code view; nothing else on the screen changes here.
     */
    override fun showResendButton() {
        if (this.codeView != null) {
            this.codeView!!.clear()
        }
    }

    companion object
}
