package com.zenlanex.smart.gzlminiapp.core.view.navigatorbar

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.AnimPropObject
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.VoidCallBack
import unnamed.StatusBarUtils

/**
 * The title bar of the mini app's own pages: a back or home button (a word each: no art for them is
 * in the tree), a left image, the page's title (centred when a button shows, else on the left), a
 * loading circle beside it, and a place on the right for the capsule. Its colours follow the page.
 */
class GZLNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val backButton = barButton("\u2190")
    private val homeButton = barButton("\u2302")
    private val leftImage = ImageView(context).apply { visibility = View.GONE }
    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
    }
    private val loading = ProgressBar(context).apply { visibility = View.GONE }
    private val titleGroup = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(loading, LinearLayout.LayoutParams(dp(16), dp(16)))
        addView(titleView)
    }
    private val leftGroup = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(homeButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(leftImage, LinearLayout.LayoutParams(dp(24), dp(24)))
    }

    init {
        addView(titleGroup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(leftGroup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    private fun dp(value: Int): Int = (resources.displayMetrics.density * value).toInt()

    private fun barButton(word: String): TextView = TextView(context).apply {
        text = word
        textSize = 20f
        gravity = Gravity.CENTER
        visibility = View.GONE
        setPadding(dp(16), 0, dp(16), 0)
    }

    fun setNavigationBarTitle(title: String?, callBack: VoidCallBack?) {
        titleView.text = title
        callBack?.onSuccess()
    }

    /** The title's and the bar's colours; an unreadable colour fails the call and changes nothing. */
    fun setNavigationBarColorAnim(
        textColor: String?,
        backgroundColor: String?,
        animation: AnimPropObject?,
        onSuccess: (() -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        try {
            val text = textColor?.let { Color.parseColor(it) }
            val background = backgroundColor?.let { Color.parseColor(it) }
            text?.let {
                titleView.setTextColor(it)
                backButton.setTextColor(it)
                homeButton.setTextColor(it)
            }
            background?.let { setBackgroundColor(it) }
        } catch (e: IllegalArgumentException) {
            onFail?.invoke()
            return
        }
        onSuccess?.invoke()
    }

    fun setRootViewBackground(color: Int) = setBackgroundColor(color)

    /** The image left of the title (a file or content address); none hides it. */
    fun setLeftImage(url: String?) {
        if (url.isNullOrEmpty()) {
            leftImage.visibility = View.GONE
            return
        }
        leftImage.setImageURI(Uri.parse(url))
        leftImage.visibility = View.VISIBLE
    }

    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    fun showHomeButton() {
        homeButton.visibility = View.VISIBLE
    }

    fun hideHomeButton() {
        homeButton.visibility = View.GONE
    }

    fun hideHomeButton(callBack: VoidCallBack?) {
        hideHomeButton()
        callBack?.onSuccess()
    }

    fun setTitleCenter() {
        titleGroup.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

    fun setTitleLeft() {
        titleGroup.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL).apply {
            marginStart = dp(16)
        }
    }

    fun showNavigationBarLoading(callBack: VoidCallBack?) {
        loading.visibility = View.VISIBLE
        callBack?.onSuccess()
    }

    fun hideNavigationBarLoading(callBack: VoidCallBack?) {
        loading.visibility = View.GONE
        callBack?.onSuccess()
    }

    /** The capsule sits at the bar's right end, moved here from wherever it was. */
    fun bindCapsuleView(capsule: GZLCapsuleView) {
        (capsule.parent as? ViewGroup)?.removeView(capsule)
        addView(capsule, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        capsule.visibility = View.VISIBLE
    }

    /** The bar moves down below the status bar. */
    fun changeTopMargin() {
        (layoutParams as? MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(context)
            layoutParams = it
        }
    }

    fun setOnBackClickListener(listener: View.OnClickListener) = backButton.setOnClickListener(listener)

    fun setOnHomeClickListener(listener: View.OnClickListener) = homeButton.setOnClickListener(listener)

    /** The page left: nothing of it is kept. */
    fun onPageDetach() {
        backButton.setOnClickListener(null)
        homeButton.setOnClickListener(null)
    }
}
