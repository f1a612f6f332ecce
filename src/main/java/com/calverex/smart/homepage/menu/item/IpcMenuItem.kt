/*
 * Toolbar icon that opens the multi-camera panel for the current home; it sits at index 2 and has
 * a guide tied to its view.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.home.GuideParam
import com.calverex.smart.homepage.toolbar.R
import unnamed.DeviceTypeUtils
import unnamed.ExcludeConditionChecker
import unnamed.Router
import unnamed.ToolbarIconType

class IpcMenuItem : ImageMenuItem("home_menu_ipc") {

    override fun canShow(): Boolean {
        // The item can show when either condition holds: the device type is supported, or the
        // exclusion check does not apply.
        return DeviceTypeUtils.isSupported() || !ExcludeConditionChecker.isExcluded()
    }

    override fun index(): Int = 2

    override fun openDetailPage2(context: Context) {
        // With no current home (id 0) a click does nothing; otherwise the home id is passed to the
        // panel.
        if (0L != currentHomeId) {
            val bundle = Bundle().apply {
                putLong("homeId", currentHomeId)
            }
            Router.open(Router.buildUrl(context,"camera_mutli_panel").putExtras(bundle))
        }
    }

    override fun provideContentDescription(context: Context): String {
        return context.getString(R.string.ipc_setting_multi_view)
    }

    override fun provideImageRes(): Int {
        // Sets the description as a side effect when the icon already exists, which is the case
        // while provideView runs configView.
        imageView?.run {
            contentDescription = provideContentDescription(context)
        }
        return ToolbarIconType.IPC.getResId()
    }

    override fun provideGuideParam(view: View): GuideParam {
        return GuideParam("home_guide_ipc", view, index(), R.layout.home_guide_ipc)
    }
}
