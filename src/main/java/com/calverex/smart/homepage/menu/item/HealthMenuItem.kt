/*
 * Menu item for the health entry; it is enabled by a feature switch that falls back to a boolean
 * resource, and a click is delegated to a health data source.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.homepage.toolbar.R
import unnamed.FeatureSwitch

class HealthMenuItem : SimpleMenuItem(name = "home_menu_health") {
    override fun isEnabled(): Boolean =
        FeatureSwitch.getBoolean(
            "is_health_support",
            getResBool(R.bool.is_health_support)
        )

    override fun openDetailPage2(context: Context) {
        // The local copy allows the smart cast; clicks are ignored when the data source is of any
        // other type.
        val dataSource = dataSource
        if (dataSource is IHealthDataSource) {
            dataSource.openDetailPage(context)
        }
    }
}
