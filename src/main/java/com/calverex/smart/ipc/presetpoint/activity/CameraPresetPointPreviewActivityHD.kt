/*
 * Adapts the preset point preview screen for pad layouts by routing screen size, safe area,
 * orientation and full-screen queries to a CameraPanelStyleDelegator built around this activity.
 * The activity also serves as its own FakeConfigurator. On each orientation switch the delegator
 * is told first. Then the window is resized to the screen width and height, and the status bar is
 * shown for portrait or hidden for landscape.
 */
package com.calverex.smart.ipc.presetpoint.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil

class CameraPresetPointPreviewActivityHD : CameraPresetPointPreviewActivity(), FakeConfiguratorGetter, FakeConfigurator {
    /**
     * Created lazily on first use, at the latest in onCreate, with this activity passed as both
     * arguments.
     */
    private val delegator by lazy { CameraPanelStyleDelegator(this, this) }

    override fun getSafeAreaSize(context: Context): IntArray {
        return if (delegator.isPadLandscape) {
            // Falls back to a 0 by 0 area when DensityUtil returns null.
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        } else {
            LargeScreenUtil.getPadSafeArea(context)
        }
    }

    override fun getScreenHeight(): Int {
        // In pad landscape the base class size is used, and otherwise the delegator supplies it;
        // getScreenWidth follows the same rule.
        return if (isPadLandscape) super.getScreenHeight() else delegator.screenHeight
    }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape) super.getScreenWidth() else delegator.screenWidth
    }

    override fun getCustomPadStyleAdapter() = delegator.customPadStyleAdapter

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation()
    }

    public override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape()
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        return this
    }

    override fun fakeConfigurationChanged(landscape: Boolean) {

    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the delegator is set up ahead of the base class's creation
        // work.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        // The window is resized only after the delegator has switched, because screenWidth and
        // screenHeight depend on isPadLandscape.
        resetWindowSize()
        showStatusBar(true)
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        resetWindowSize()
        showStatusBar(false)
    }

    private fun showStatusBar(show: Boolean) {
        try {
            if (show) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetWindowSize() {
        window?.run {
            val layoutParams = attributes
            layoutParams.width = screenWidth
            layoutParams.height = screenHeight
            // Assigning attributes back is what makes the window apply the new width and height;
            // editing the fetched object alone does not.
            attributes = layoutParams
        }
    }
}
