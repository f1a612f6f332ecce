/*
 * Gives the storage panel the same pad handling as the playback panel, passing layout, safe-area,
 * orientation and full-screen queries to a lazily built CameraPanelStyleDelegator. The delegator's
 * onCreate runs ahead of the superclass's. Switching orientation updates the delegator first, then
 * resizes the window and toggles the status bar.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage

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

/**
 * 相机存储面板页（大屏）
 *
 */
class CameraStoragePanelActivityHD : CameraStoragePanelActivity(), FakeConfiguratorGetter {
    /**
     * Built on first use, normally from onCreate, with this activity as both constructor
     * arguments.
     */
    private val delegator by lazy { CameraPanelStyleDelegator(this, this) }

    override fun getFakeConfigurator(): FakeConfigurator = this

    override fun getCustomPadStyleAdapter(): PadStyleAdapter = delegator.getCustomPadStyleAdapter()

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // Only the superclass's params are returned; the delegator call receives the same portrait
        // flag first.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    /**
     * A null area size from DensityUtil in pad landscape becomes {0, 0}.
     */
    override fun getSafeAreaSize(context: Context): IntArray =
        if (delegator.isPadLandscape()) DensityUtil.getAreaSize(context)
            ?: intArrayOf(0, 0) else LargeScreenUtil.getPadSafeArea(context)

    /**
     * Size comes from the superclass in pad landscape and from the delegator otherwise; width
     * works the same way.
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
        // Runs after the delegator switch, since the sizes it applies depend on isPadLandscape.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    /**
     * Writes the current screen width and height into the window attributes and reassigns them so
     * they take effect; skipped if the window is null.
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
     * Clearing all flags shows the status bar, and the fullscreen flag hides it; failures are only
     * printed.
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
