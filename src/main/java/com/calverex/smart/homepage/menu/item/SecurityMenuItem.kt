/*
 * Toolbar image item for home security at index 4. It is shown when the device is supported and
 * not excluded, and enabled by a feature switch. It opens settings through its SecurityDataSource.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.view.View
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.home.GuideParam
import com.calverex.smart.homepage.toolbar.R
import unnamed.DeviceTypeUtils
import unnamed.ExcludeConditionChecker
import unnamed.FeatureSwitch
import unnamed.ToolbarIconType

class SecurityMenuItem : ImageMenuItem(name = "home_menu_security") {

    override fun canShow(): Boolean {
        return !DeviceTypeUtils.isUnsupported() && !ExcludeConditionChecker.isExcluded()
    }

    override fun index(): Int = 4

    override fun isEnabled(): Boolean {
        // The resource boolean is passed alongside the switch key, so the build resource and the
        // switch lookup together decide support.
        return FeatureSwitch.getBoolean("is_security_support", getResBool(R.bool.is_security_support))
    }

    /**
     * A data source of any other type makes this do nothing.
     */
    override fun openDetailPage2(context: Context) {
        (dataSource as? SecurityDataSource)?.openDetailPage2(context)
    }

    override fun provideGuideParam(view: View): GuideParam {
        // Reuses index(), so the guide carries the same position value as the toolbar item.
        return GuideParam("home_guide_security", view, index(), R.layout.home_guide_security)
    }

    override fun provideImageRes(): Int = ToolbarIconType.SECURITY.getResId()

}
