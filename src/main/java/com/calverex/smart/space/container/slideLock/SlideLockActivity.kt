/*
 * Shows a full-screen slide-to-unlock page over a blurred background and returns the outcome to
 * the caller as an activity result. Intent extras supply the icon code, the icon colour and the
 * slide button's tint, and SlideLockView's callback reports a successful slide. A tap on the root
 * layout closes the page without setting a result, and every close skips the exit animation.
 */
package com.calverex.smart.space.container.slideLock

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.iconfont.IconFontView
import com.calverex.smart.space.container.utils.BlurBehind
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.DeviceCapabilities
import unnamed.StatusBarUtils

class SlideLockActivity : BaseActivity() {

    companion object {
        /**
         * Evaluated once when the companion is initialised, so every instance of this activity
         * makes the same inset choice.
         */
        private val useSideMargins: Boolean = DeviceCapabilities.isPad()
    }

    override fun initSystemBarColor() {
        // The colour tested is transparent rather than the real backdrop, so the status bar icon
        // style does not depend on the extras or the blur.
        val isDarkBg = ThingTheme.isDarkColor(Color.TRANSPARENT)
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, true, !isDarkBg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide_lock)

        // Missing extras fall back to an empty icon code, the slide_lock_icon_bg colour and -1 for
        // the icon colour.
        val unicode = intent.getStringExtra("key_unicode") ?: ""
        val bgColor = intent.getIntExtra("key_bg_color", ContextCompat.getColor(this, R.color.slide_lock_icon_bg))
        val iconColor = intent.getIntExtra("key_icon_color", -1)

        BlurBehind.getInstance().setAlpha(50).applyBackground(this)

        val slideLockView = findViewById<SlideLockView>(R.id.slide_lock_view)
        // A completed slide hands RESULT_OK with isUnLock set to true back to the starter and
        // closes the page.
        slideLockView?.setCallback(object : SlideLockView.Callback {
            override fun onUnlocked() {
                val result = Intent()
                result.putExtra("isUnLock", true)
                setResult(RESULT_OK, result)
                finish()
            }
        })
        if (useSideMargins) {
            // Inset the slider by a third of the screen width on each side
            val inset = DeviceCapabilities.getScreenSize(this)[0] / 3
            // The cast requires the parent to give margin layout params. With a 1200 px wide
            // screen the inset is 400 px per side, leaving 400 px for the track, and reassigning
            // the params requests a new layout.
            val params = slideLockView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = inset
            params.rightMargin = inset
            slideLockView.layoutParams = params
        }

        // The tint is applied to a view found inside SlideLockView, so the layout must give that
        // child the lock_icon_container id.
        val slideBtn = slideLockView.findViewById<FrameLayout>(R.id.lock_icon_container)
        ViewCompat.setBackgroundTintList(slideBtn, ColorStateList.valueOf(bgColor))
        slideLockView.findViewById<IconFontView>(R.id.lock_icon).setIcon(unicode, iconColor)

        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        findViewById<RelativeLayout>(R.id.root_layout)?.setOnClickListener { finish() }
    }

    override fun getPageName(): String = "SlideLockActivity"

    override fun finish() {
        super.finish()
        // Zero animations for both enter and exit remove the closing transition.
        overridePendingTransition(0, 0)
    }
}
