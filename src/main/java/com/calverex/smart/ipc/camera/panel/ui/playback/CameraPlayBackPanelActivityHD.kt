/*
 * Adds large-screen (pad) behaviour to the playback panel by passing style, orientation and
 * screen-size queries to a lazily created CameraPanelStyleDelegator, built with this activity for
 * both constructor arguments. The delegator's onCreate runs before the superclass's. On each
 * orientation switch, the delegator switches first. The window is then resized from
 * getScreenWidth/getScreenHeight, and the status bar is hidden in landscape and shown in portrait.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil
import com.calverex.stencil.base.activity.PadStyleAdapter

class CameraPlayBackPanelActivityHD : CameraPlayBackPanelActivity(), FakeConfiguratorGetter {
    /**
     * Created on first access, which is normally the delegator.onCreate call in onCreate.
     */
    private val delegator by lazy { CameraPanelStyleDelegator(this, this) }

    override fun getFakeConfigurator(): FakeConfigurator = this

    override fun getCustomPadStyleAdapter(): PadStyleAdapter = delegator.getCustomPadStyleAdapter()

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator is called with the same orientation flag, but the params returned are
        // always the superclass's.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    /**
     * In pad landscape this uses the full area size from DensityUtil, falling back to {0, 0} when
     * that returns null; otherwise it uses the pad safe area.
     */
    override fun getSafeAreaSize(context: Context): IntArray =
        if (delegator.isPadLandscape()) DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0) else LargeScreenUtil.getPadSafeArea(context)

    /**
     * In pad landscape the superclass measures the screen; otherwise the delegator does.
     * getScreenWidth below follows the same rule.
     */
    override fun getScreenHeight(): Int =
        if (isPadLandscape()) super.getScreenHeight() else delegator.getScreenHeight()

    override fun getScreenWidth(): Int =
        if (isPadLandscape()) super.getScreenWidth() else delegator.getScreenWidth()

    override fun isDefaultScreenOrientation(): Boolean = delegator.isDefaultScreenOrientation()

    override fun isPadLandscape(): Boolean = delegator.isPadLandscape()

    override fun onCreate(savedInstanceState: Bundle?) {
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun operateWindowFullScreenFlag(): Boolean = delegator.operateWindowFullScreenFlag()

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // Must follow the delegator's switch, because the width and height it reads depend on
        // isPadLandscape.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    /**
     * Sets width and height on the current window attributes and reassigns them, so the window
     * applies the new size; does nothing when there is no window.
     */
    private fun resetWindowSize() {
        window?.run {
            val params = attributes.also {
                it.width = getScreenWidth()
                it.height = getScreenHeight()
            }
            attributes = params
        }
    }

    /**
     * Visibility 0 clears every system UI flag, so the status bar shows; SYSTEM_UI_FLAG_FULLSCREEN
     * hides it. Any exception is printed and swallowed.
     */
    private fun showStatusBar(needShow: Boolean) {
        try {
            if (needShow) {
                window?.decorView?.systemUiVisibility = 0
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
