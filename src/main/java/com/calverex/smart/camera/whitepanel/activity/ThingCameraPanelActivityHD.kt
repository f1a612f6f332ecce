/*
 * Adapts the camera panel activity for large screens by routing orientation, sizing and layout
 * choices through a lazily created CameraPanelStyleDelegator. An orientation switch first lets the
 * delegator switch, then resizes the window to getScreenWidth and getScreenHeight and toggles the
 * status bar. Those size getters use the base activity's values when isPadLandscape is true and
 * the delegator's values otherwise. The presenter also serves as the FakeConfigurator.
 */
package com.calverex.smart.camera.whitepanel.activity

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

class ThingCameraPanelActivityHD : ThingCameraPanelActivity(),
    FakeConfiguratorGetter {
    private val delegator by lazy {
        CameraPanelStyleDelegator(this, this)
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // Runs after the delegator switch so the window takes the sizes the getters report for the
        // new state.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize() {
        window ?: return
        val lp = window.attributes

        lp.width = screenWidth
        lp.height = screenHeight
        window.attributes = lp
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Calling the delegator first forces the lazy delegator to be built and lets it see
        // savedInstanceState before the base onCreate runs.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun isPadLandscape(): Boolean = delegator.isPadLandscape

    protected override fun operateWindowFullScreenFlag(): Boolean =
        delegator.operateWindowFullScreenFlag()

    protected override fun isDefaultScreenOrientation(): Boolean =
        delegator.isDefaultScreenOrientation

    override fun getScreenHeight(): Int =
        if (isPadLandscape) {
            super.getScreenHeight()
        } else {
            delegator.screenHeight
        }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape) {
            super.getScreenWidth()
        } else {
            delegator.screenWidth
        }
    }

    private fun showStatusBar(isNeedShow: Boolean) {
        try {
            if (isNeedShow) {
                window?.apply {
                    decorView?.apply {
                        systemUiVisibility = 0
                    }
                }
            } else {
                window?.decorView?.apply {
                    systemUiVisibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getSafeAreaSize(context: Context): IntArray {
        return if (delegator.isPadLandscape) {
            // Falls back to a 0 by 0 size when DensityUtil returns null.
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        } else {
            LargeScreenUtil.getPadSafeArea(context)
        }
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter =
        delegator.customPadStyleAdapter

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator's return value is not used; the params handed back come from the base
        // class.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    /**
     * Throws NullPointerException if presenter is still null when this is called.
     */
    override fun getFakeConfigurator(): FakeConfigurator = presenter!!
}
