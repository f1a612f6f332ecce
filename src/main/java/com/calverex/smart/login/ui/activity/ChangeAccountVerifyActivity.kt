/*
 * Screen that asks the user to confirm their current account before changing a mobile number or
 * email. The "changeType" extra decides which title and subtitle strings are shown and is passed
 * to the presenter as the isMobile flag. A text watcher enables the submit button only while the
 * account field has text and clears any shown error on each edit. The confirm and resend buttons
 * delegate to ChangeAccountVerifyPresenter, which reports back through showError, showLoading and
 * hideLoading.
 */
package com.calverex.smart.login.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.ChangeAccountVerifyContract
import com.calverex.smart.login.ui.widget.AccountView
import com.calverex.smart.login.ui.widget.LoadingButton
import java.util.Locale
import unnamed.AccountType
import unnamed.BaseActivity
import unnamed.ChangeAccountVerifyPresenter
import unnamed.DeviceTypeUtils
import unnamed.ErrorInfo
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.LoginToastUtils

public class ChangeAccountVerifyActivity : BaseActivity(), ChangeAccountVerifyContract.IView {
  private var titleView: TextView? = null

  private var subtitleView: TextView? = null

  private var accountView: AccountView? = null

  private var loadingButton: LoadingButton? = null

  private var errorView: TextView? = null

  private lateinit var presenter: ChangeAccountVerifyContract.IPresenter

  /**
   * Raw "changeType" extra from the launching intent; it may be null when the extra is missing.
   */
  private var changeType: String? = null

  /**
   * True only when changeType is exactly "mobile"; any other value, including null, takes the
   * email branch.
   */
  private var isMobile: Boolean = false

  protected override fun getPageName(): String {
    return "ChangeAccountVerifyActivity"
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout is chosen by the global login style, so each layout must contain the view ids
    // looked up in initView and initToolbar; findViewById returns null for any missing view.
    var layout: Int
    val c1 = LoginStyleConfig.style
    when(c1){
      LoginStyle.LOGIN2 -> {
      layout = R.layout.d
      }
      LoginStyle.LOGIN3 -> {
      layout = R.layout.e
      }
      else -> {
      layout = R.layout.c
      }
    }
    setContentView(layout)
    initToolbar()
    // This order matters. initData calls presenter.getAccount, so initPresenter must run first,
    // and initView must run before initData so the title and subtitle views exist when they are
    // filled.
    initView()
    initPresenter()
    initData()
  }

  protected override fun onDestroy() {
    // The presenter is released before the activity is torn down, while its view callbacks still
    // point at a live activity.
    presenter.onDestroy()
    super.onDestroy()
  }

  public override fun initSystemBarColor() {
    StatusBarUtils.setStatusBarColor(
      this,
      LoginThemeUtils.getStatusBarColor(this),
      true,
      !LoginThemeUtils.isDarkTheme(this)
    )
  }

  protected override fun initToolbar() {
    super.initToolbar()
    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
      setDisplayHomeAsUpEnabled(R.drawable.login_navi_back, null)
    } else {
      setDisplayHomeAsUpEnabled()
    }
    hideTitleBarLine()
    findViewById<View>(R.id.X)?.setBackgroundColor(Color.TRANSPARENT)
  }

  protected override fun provideNavIconTintColor(): Int {
    return LoginThemeUtils.getNavIconTintColor(this, 2)
  }

  private fun initView() {
    titleView = findViewById<TextView>(R.id.O0)
    subtitleView = findViewById<TextView>(R.id.p0)
    accountView = findViewById<AccountView>(R.id.Y)
    loadingButton = findViewById<LoadingButton>(R.id.W)
    errorView = findViewById<TextView>(R.id.v0)
    val inputView = findViewById<View>(R.id.e0)
    if (inputView != null) {
      // When the input view gains focus and the input method is active, the soft keyboard is
      // hidden with the HIDE_NOT_ALWAYS flag.
      inputView.onFocusChangeListener = View.OnFocusChangeListener{
               param0, param1 -> hideKeyboardOnFocus(
              this@ChangeAccountVerifyActivity,
              param0,
              param1
            ) 
            }
    }
    // Tapping this view moves focus to the input view, which in turn triggers the focus listener
    // above; the tapped view itself is not used.
    var view = findViewById<View>(R.id.p)
    if (view != null) {
      view.setOnClickListener(View.OnClickListener{
               param0 -> requestFocusIfPresent(inputView, param0) 
            })
    }
    view = findViewById<View>(R.id.Q)
    // On tablets, the content container is given a fixed width from a dimension resource instead
    // of its layout width.
    if (view != null && DeviceTypeUtils.isPad()) {
      view.layoutParams.width =
      view.resources.getDimensionPixelOffset(R.dimen.a)
    }
    accountView?.itemType = AccountType.LOGIN_PASSWORD
    accountView?.addTextWatcher(accountTextWatcher)
    // The button starts disabled and is enabled only by accountTextWatcher once the field holds at
    // least one character.
    loadingButton?.isEnabled = false
    loadingButton?.setOnClickListener(
      View.OnClickListener{
       param0 -> submitAccount(
      this@ChangeAccountVerifyActivity,
      param0
    ) 
      }
    )
    view = findViewById<View>(R.id.B0)
    view?.setOnClickListener(
      View.OnClickListener{
       param0 -> resendCode(this@ChangeAccountVerifyActivity,
      param0) 
      }
    )
  }

  private fun initPresenter() {
    this.presenter = ChangeAccountVerifyPresenter(this, this)
  }

  private fun initData() {
    val extras = intent?.extras
    changeType = extras?.getString("changeType")
    isMobile = changeType == "mobile"
    this.titleView?.text = getString(if (isMobile) com.calverex.smart.base.R.string.a3 else R.string.W)
    // The account returned by the presenter for the chosen type is formatted into the subtitle
    // with the default locale.
    this.subtitleView?.text =
    String.format(Locale.getDefault(), getString(if (isMobile) R.string.X else R.string.V),
            presenter.getAccount(isMobile)
        )
  }

  public override fun showError(error: ErrorInfo) {
    // The error's isToast flag decides whether it shows as a toast or inline in errorView; inline
    // text stays until the next edit clears it.
    if (error.isToast) {
      LoginToastUtils.showToast(this, error.message)
    } else {
      errorView?.text = error.message
    }
  }

  public override fun showLoading() {
    loadingButton?.setLoading(true)
  }

  public override fun hideLoading() {
    loadingButton?.setLoading(false)
  }

  public companion object {
    private fun hideKeyboardOnFocus(
      activity: ChangeAccountVerifyActivity,
      view: View,
      hasFocus: Boolean,
    ) {
      if (hasFocus) {
        val inputMethodManager =
        activity.getSystemService("input_method") as InputMethodManager
        if (inputMethodManager.isActive) {
          inputMethodManager.hideSoftInputFromWindow(view.windowToken, 2)
        }
      }
    }

    private fun requestFocusIfPresent(target: View?, root: View) {
      target?.requestFocus()
    }

    /**
     * The account text may be null if the account view was not found in the layout; the presenter
     * receives it as is.
     */
    private fun submitAccount(activity: ChangeAccountVerifyActivity, view: View) {
      activity.presenter.verifyAccount(
        "completeInformation", activity.isMobile,
        (activity.accountView)?.text
      )
    }

    private fun resendCode(activity: ChangeAccountVerifyActivity, view: View) {
      activity.presenter.sendVerifyCode(activity.isMobile)
    }
  }

  /**
   * As an instance property, this watcher is built during construction, before onCreate, so
   * initView can register it.
   */
  private val accountTextWatcher: TextWatcher = object : TextWatcher {
    public override fun afterTextChanged(s: Editable?) {
    }

    public override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int,
    ) {
    }

    public override fun onTextChanged(
      s: CharSequence?,
      start: Int,
      before: Int,
      count: Int,
    ) {
      // Each edit clears any inline error and recomputes the enabled state. For example, deleting
      // the last character gives an empty s, which disables the button.
      errorView?.text = null
      loadingButton?.isEnabled = !TextUtils.isEmpty(s)
    }

  }
}
