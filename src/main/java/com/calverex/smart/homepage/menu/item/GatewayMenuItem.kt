/*
 * Toolbar menu item keyed "home_menu_gateway" at position 3. It is hidden on restricted devices or
 * when ExcludeConditionChecker.check() is true. A tap opens the "galaxy_link_management" route.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import unnamed.DeviceTypeUtils
import unnamed.ExcludeConditionChecker
import unnamed.Router
import unnamed.ToolbarIconType

class GatewayMenuItem : ImageMenuItem("home_menu_gateway") {

    override fun canShow(): Boolean = !DeviceTypeUtils.isRestricted()
            && !ExcludeConditionChecker.check()

    override fun index(): Int = 3

    override fun openDetailPage2(context: Context) {
        Router.buildUrl(context, "galaxy_link_management").run(Router::open)
    }

    override fun provideImageRes(): Int = ToolbarIconType.ELECTION_GATEWAY.getResId()

    override fun provideView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        toolbar: Toolbar
    ): View {
        // The instance is not stored; its init attaches it to the lifecycle and the device
        // service, and each call to provideView creates another one.
        GatewayDeviceListener(lifecycleOwner);
        return super.provideView(context, lifecycleOwner, toolbar)
    }
}
