/*
 * Shows a full-size loading state inside a frame layout and starts in that state as soon as the
 * view is built. The state layouts are inflated lazily. showLoading makes the loading layout the
 * only child unless it is already the first child, and picks a dark or light spinner background
 * for the current theme. Each call restarts the rotation animation and makes both the loading
 * layout and this container visible.
 */
package com.calverex.smart.paneltab.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.calverex.smart.panelcaller.R
import com.calverex.smart.paneltab.api.IThingPanelTabStatusView
import com.calverex.smart.theme.ThingTheme
import unnamed.LogUtil
import unnamed.ThemeModeChecker

/**
 * Description : 大tab下的页面状态处理类，目前状态包括3种：loading, exception, empty
 */
class ThingPanelTabStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IThingPanelTabStatusView {
    companion object {
        private const val TAG = "ThingPanelTabStatusView"
    }

    /**
     * Inflated on first use with this view as parent for layout params but not attached;
     * showLoading attaches it itself.
     */
    private val loadingView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_home_loading, this, false)
    }

    private val exceptionView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_panel_exception, this, false)
    }

    private val emptyView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_home_empty, this, false)
    }

    /**
     * The lazy properties are declared above this block, so loadingView can already be inflated
     * here.
     */
    init {
        showLoading()
    }

    // UI mode 1 is always dark, 3 follows the system setting
    private fun isDarkMode(): Boolean {
        return when (ThingTheme.getAppUiMode()) {
            1 -> true
            3 -> ThemeModeChecker.isDarkMode()
            else -> false
        }
    }

    override fun showLoading() {
        LogUtil.d(TAG, "showLoading")
        val loadingImageView = loadingView.findViewById<View>(R.id.img_loading)
        // The view is rebuilt only when loading isn't already the first child, so repeated calls
        // neither clear other children nor re-add it; the dark or light background is therefore
        // chosen only then, not on later calls.
        if (loadingView != getChildAt(0)) {
            LogUtil.d(TAG, "remove and showLoading...")
            removeAllViews()
            loadingImageView.setBackgroundResource(
                if (isDarkMode()) R.drawable.paneltab_blur_dark else R.drawable.paneltab_blur_light
            )
            addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Clearing first makes every call restart the rotation from the beginning.
        loadingImageView.clearAnimation()
        loadingImageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rote_panel))
        loadingView.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }
}
