/*
 * Shows the signed-in user's current mobile number or email, with a tap to switch between a masked
 * and a full view, and a button to start changing it. The "changeType" extra selects mobile or
 * email for the title, icon, texts and the value read from the current user. The full value is
 * shortened first, then masked. updateAccountDisplay redraws from the isMasked flag each time it
 * flips. The change action hands changeType to ChangeMobilePresenter.
 */
package com.calverex.smart.login.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.login.R
import com.calverex.smart.login.ui.contract.ChangeMobileEmailContract
import unnamed.ChangeMobilePresenter
import unnamed.DeviceTypeUtils
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.UsernameMasker
import unnamed.StatusBarUtils
import unnamed.LoginThemeUtils
import unnamed.ThingUserHelper
import unnamed.BaseActivity

public class ChangeMobileEmailActivity : BaseActivity(), ChangeMobileEmailContract.IView {
  private var iconView: ImageView? = null

  private var actionView: TextView? = null

  private var valueView: TextView? = null

  private var hintView: TextView? = null

  private var toggleView: TextView? = null

  private var descriptionView: TextView? = null

  /**
   * Holds the user's mobile or email, cut to 20 characters plus "..." when longer; it may be null
   * if no user or value exists.
   */
  private var fullValue: String? = null

  /**
   * Masked form of fullValue, so masking applies to the already shortened text.
   */
  private var maskedValue: String? = null

  private lateinit var presenter: ChangeMobileEmailContract.IPresenter

  private var changeType: String? = null

  private var isMobile: Boolean = false

  /**
   * The screen opens with the masked value shown; each toggle tap flips this flag.
   */
  private var isMasked: Boolean = true

  protected override fun getPageName(): String {
    return "ChangeMobileEmailActivity"
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.f)
    initToolbar()
    // Here the presenter is created before the views, and initData runs last because it fills the
    // views found in initView.
    initPresenter()
    initView()
    initData()
  }

  protected override fun onDestroy() {
    presenter.onDestroy()
    super.onDestroy()
  }

  public override fun initSystemBarColor() {
    StatusBarUtils.setStatusBarColor(
      this, LoginThemeUtils.getStatusBarColor(this),
      true, !LoginThemeUtils.isDarkTheme(this)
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
    // A color of 0 is fully transparent, matching the toolbar treatment on the verify screen.
    findViewById<View>(R.id.X)?.setBackgroundColor(0)
  }

  protected override fun provideNavIconTintColor(): Int {
    return LoginThemeUtils.getNavIconTintColor(this, 2)
  }

  private fun initView() {
    iconView = findViewById<ImageView>(R.id.L)
    descriptionView = findViewById<TextView>(R.id.H0)
    valueView = findViewById<TextView>(R.id.k0)
    actionView = findViewById<TextView>(R.id.o0)
    hintView = findViewById<TextView>(R.id.r0)
    toggleView = findViewById<TextView>(R.id.s0)
    val view =
    findViewById<View>(R.id.Q)
    if (view != null && DeviceTypeUtils.isPad()) {
      view.layoutParams.width =
      view.resources.getDimensionPixelOffset(R.dimen.a)
    }
    this.actionView?.setOnClickListener(
      View.OnClickListener{
       param0 -> onSendClick(this@ChangeMobileEmailActivity,
      param0) 
      }
    )
    this.toggleView?.setOnClickListener(
      View.OnClickListener{
       param0 -> onToggleClick(this@ChangeMobileEmailActivity, param0) 
      }
    )
  }

  private fun initPresenter() {
    this.presenter = ChangeMobilePresenter(this, this)
  }

  private fun initData() {
    val extras = intent?.extras
    changeType = extras?.getString("changeType")
    isMobile = changeType == "mobile"
    val isBlack =
    LoginThemeUtils.isDarkTheme(this)
    setTitle(if (isMobile) R.string.o else R.string.n)
    // The icon depends on two flags, mobile versus email and dark versus light theme, which gives
    // four possible drawables.
    iconView?.setImageResource(
            if (isMobile) (if (isBlack) R.drawable.login_change_phone_icon_deep else R.drawable.login_change_phone_icon) else (if (isBlack) R.drawable.login_change_email_icon_deep else R.drawable.login_change_email_icon))
    descriptionView?.text = getString(if (isMobile) R.string.y0 else R.string.x0)
    val user =
    ThingUserHelper.getUser()
    this.fullValue = if (isMobile) user?.mobile else user?.email
    val value = fullValue
    // Example: a 25-character email becomes its first 20 characters plus "...", 23 characters in
    // total, and a 20-character value is kept whole.
    if (value != null && value.length > 20) {
      fullValue = value.substring(0, 20) + "..."
    }
    this.maskedValue = UsernameMasker.mask(this.fullValue)
    actionView?.text = getString(if (isMobile) com.calverex.smart.base.R.string.a3 else R.string.W)
    hintView?.text = getString(if (isMobile) R.string.v0 else R.string.u0)
    updateAccountDisplay()
  }

  /**
   * Sets the value text and the toggle label together, so the label always matches the state that
   * is currently shown.
   */
  private fun updateAccountDisplay() {
    if (isMasked) {
      valueView?.text = this.maskedValue
      toggleView?.text = getString(if (isMobile) R.string.T0 else R.string.S0)
    } else {
      valueView?.text = this.fullValue
      toggleView?.text = getString(if (isMobile) R.string.T else R.string.S)
    }
  }

  public companion object {
    private fun onSendClick(activity: ChangeMobileEmailActivity, v: View) {
      // changeType is passed as received and may be null or any string, not only "mobile".
      activity.presenter.changeAccount(activity.changeType)
    }

    /**
     * Flips the masking state and redraws; no presenter call is made.
     */
    private fun onToggleClick(activity: ChangeMobileEmailActivity, view: View) {
      activity.isMasked = !(activity.isMasked)
      activity.updateAccountDisplay()
    }
  }
}
