/*
 * Toolbar menu item keyed "home_menu_energy" at position 5. It can show only when the device is
 * not restricted and ExcludeConditionChecker.check() is false. Whether it is enabled comes from
 * the "is_energy_support" feature switch, with the resource bool passed as the default. Taps are
 * passed to the data source when that implements IEnergyDataSource.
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

class EnergyMenuItem : ImageMenuItem("home_menu_energy") {

    override fun canShow(): Boolean = !DeviceTypeUtils.isRestricted()
            && !ExcludeConditionChecker.check()

    override fun index(): Int = 5

    override fun isEnabled(): Boolean
            = FeatureSwitch.getBoolean("is_energy_support", getResBool(R.bool.is_energy_support))

    override fun openDetailPage2(context: Context) {
        val energyDS = dataSource
        // With any other kind of data source a tap does nothing.
        if (energyDS is IEnergyDataSource) {
            energyDS.openDetailPage(context)
        }
    }

    /**
     * The guide takes index(), so it shares position 5 with the item.
     */
    override fun provideGuideParam(view: View): GuideParam
            = GuideParam("home_guide_energy", view, index(), R.layout.home_guide_energy)

    override fun provideImageRes(): Int = ToolbarIconType.ENERGY.getResId()
}
