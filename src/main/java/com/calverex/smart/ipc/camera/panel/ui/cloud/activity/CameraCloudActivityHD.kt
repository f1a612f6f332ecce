/*
 * Tablet variant of the cloud activity: it hands pad layout, orientation and screen-size queries
 * to a CameraPanelStyleDelegator and supplies itself as the FakeConfigurator. An orientation
 * switch first goes through the delegator, then resizes the window to the new screen size and
 * shows or hides the status bar. The screen-size getters use the parent's values in pad landscape
 * and the delegator's values otherwise.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity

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

class CameraCloudActivityHD : CameraCloudActivity(), FakeConfiguratorGetter {
    /**
     * Lazy, so the delegator is built on first access by any override below; this activity is
     * passed as both constructor arguments.
     */
    private val delegatorLazy = lazy { CameraPanelStyleDelegator(this, this) }
    private val delegator: CameraPanelStyleDelegator by delegatorLazy

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return delegator.customPadStyleAdapter
    }

    override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegator sees the saved state before the parent's creation logic runs.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun getSafeAreaSize(context: Context): IntArray {
        // In pad landscape the full area size is used, falling back to {0, 0} when DensityUtil
        // returns null; otherwise the pad safe area is used.
        return if (delegator.isPadLandscape) {
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        } else {
            LargeScreenUtil.getPadSafeArea(context)
        }
    }

    override fun getScreenHeight(): Int {
        // isPadLandscape here is the override above, so the delegator decides which source
        // measures the screen.
        return if (isPadLandscape) super.getScreenHeight() else delegator.getScreenHeight()
    }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape) super.getScreenWidth() else delegator.getScreenWidth()
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        return this
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // The window is resized after the delegator switch so that screenWidth and screenHeight
        // already reflect the new orientation.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize() {
        // Without a window there is nothing to resize and the switch ends quietly.
        val window = window ?: return
        // The attributes are assigned back to the window because that assignment is what makes the
        // window apply the new size.
        window.attributes = window.attributes.apply {
            this.width = screenWidth
            this.height = screenHeight
        }
    }

    private fun showStatusBar(showStatusBar: Boolean) {
        // Any exception is printed and swallowed, so the orientation switch still completes.
        try {
            if (showStatusBar) {
                window?.decorView?.systemUiVisibility = View.VISIBLE
            } else {
                window?.decorView?.systemUiVisibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator is called for its own handling of the video view, but the layout params
        // returned are the parent's.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

}
