/*
 * Wraps a runnable so the pop view service can run it when showing the ad pop view, tagged "ad".
 */
package com.calverex.smart.homepage

import androidx.fragment.app.Fragment
import com.calverex.smart.home.BasePopView

/**
 * @description 广告弹窗
 */
class AdPopView(
    private val runnable: Runnable,
    private val fragment: Fragment
) : BasePopView(262144) {
    override fun tag(): String {
        return "ad"
    }

    override fun showView() {
        runnable.run()
    }
}
