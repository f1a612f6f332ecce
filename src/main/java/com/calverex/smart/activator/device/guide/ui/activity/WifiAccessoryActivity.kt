/*
 * Screen in a presenter-based view that shows a title and an image chosen by an integer mode, with
 * a tappable tail of text that restarts the configuration flow for that mode. handleExtras reads
 * the mode, initUi finds the views and fills them using the mode, and the link span calls
 * ActivatorNavigator.navigate with the same mode. The presenter is built by createPresenter and
 * receives this activity's onPause and onResume, and it can show or hide the link text through
 * setViewVisibility. On tablets the modern container is shown and the legacy one is hidden.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.contract.WifiAccessoryContract
import com.calverex.smart.theme.ThingTheme
import unnamed.ActivityNavigator as ActivityNavigator3
import unnamed.DeviceUtil
import unnamed.ProductLinkConfig as MessageBus
import unnamed.PresenterActivity
import unnamed.SingletonProvider
import unnamed.DeviceListNavigator as ActivatorNavigator
import unnamed.ResourceColorHelper
import unnamed.StatusBarUtils
import unnamed.WifiAccessoryPresenter

class WifiAccessoryActivity : PresenterActivity<WifiAccessoryPresenter>(),
    WifiAccessoryContract.View {

    /**
     * Found in initUi; every use goes through ?. so nothing happens while a view is still null.
     */
    private var legacyContainer: View? = null
    private var modernContainer: View? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var linkView: TextView? = null

    /**
     * -1 stands for no mode; handleExtras overwrites it.
     */
    private var mode: Int = -1
    private val helper: MessageBus = SingletonProvider.getInstance()

    /**
     * Lazy, so a single span is created the first time setupLinkText uses it.
     */
    private val linkSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                retryConnection(this@WifiAccessoryActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Themed link color without an underline.
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
    }

    private fun launchConfig() {
        // Reopens the flow with the current mode and a null third argument.
        ActivatorNavigator.navigate(this, mode, null)
    }

    private fun setupLinkText() {
        // The span covers only the appended string: for a first string of length 10 and a suffix
        // of length 4, it spans indices 10 to 14.
        val text = getString(R.string.v)
        val sequence = text + getString(R.string.u)
        val spannable = SpannableString(sequence)

        spannable.setSpan(
            linkSpan, text.length, sequence.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the pressed background.
        linkView?.movementMethod = LinkMovementMethod.getInstance()
        linkView?.highlightColor = Color.TRANSPARENT
        linkView?.text = spannable
    }

    override fun createPresenter(): WifiAccessoryPresenter {
        return WifiAccessoryPresenter(this, this)
    }

    /**
     * Called by the presenter; only the link text is affected.
     */
    override fun setViewVisibility(visibility: Int) {
        linkView?.visibility = visibility
    }

    override fun initToolbar() {
        super.initToolbar()

        // The swap happens only if initUi has already found both containers.
        if (DeviceUtil.isTablet(this)) {
            legacyContainer?.visibility = View.GONE
            modernContainer?.visibility = View.VISIBLE
        }

        hideTitleBarLine()
        StatusBarUtils.setStatusBar(
            this, ResourceColorHelper.getPrimaryColor(this),
            true, ResourceColorHelper.isDark(this)
        )
        // The cancel action simply finishes this screen.
        setDisplayHomeAsCancel { onBackClicked(this, it) }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded to the presenter when it exists.
        getPresenter()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.i
    }

    override fun handleExtras(extras: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so mode falls back to -1 only when the extras
        // bundle is null.
        mode = extras?.getInt("config_mode") ?: -1
    }

    override fun initUi() {
        super.initUi()

        legacyContainer = findViewById(R.id.l1)
        modernContainer = findViewById(R.id.k1)
        iconView = findViewById(R.id.J)
        titleView = findViewById(R.id.F0)
        linkView = findViewById(R.id.J0)

        // mode must already be set here, because both the title and the image URL are looked up by
        // it.
        titleView?.text = helper.getTitle(mode.toInt())
        val url = helper.getImageUrl(mode.toInt())

        // The same placeholder is shown while the image loads and when loading fails.
        Glide.with(this).load(url)
            .centerCrop()
            .placeholder(R.drawable.config_device_all_placeholder)
            .error(R.drawable.config_device_all_placeholder)
            .into(iconView!!)
        setupLinkText()
    }

    companion object Launcher {

        private fun onBackClicked(activity: WifiAccessoryActivity, view: View) {
            activity.finish()
        }

        private fun retryConnection(activity: WifiAccessoryActivity) {
            activity.launchConfig()
        }

        fun start(activity: Context, mode: Int) {
            val intent = Intent(activity, WifiAccessoryActivity::class.java)
            intent.putExtra("config_mode", mode)
            // Direction 0 and finish false, so the calling screen stays on the back stack.
            ActivityNavigator3.start(activity as? Activity, intent, 0, false)
        }
    }
}
