/*
 * Implements the home custom-toolbar service on top of the ThingHomeToolbar singleton. customMenu
 * returns 0 on every call, so hasCustomMenu is false, and isShowFamilyOnly is false. Of the
 * overrides, only setMenuProcessor hands anything on: it wraps the given processor in a
 * MenuProcessorAdapter and registers it with the toolbar.
 */
package com.calverex.smart.custom.toolbar

import android.view.MenuItem
import com.calverex.smart.homepage.api.AbsHomeCustomToolbarService
import com.calverex.smart.homepage.api.MenuClickProcessor
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.MenuProcessorAdapter

@ThingService
class CustomToolbarService: AbsHomeCustomToolbarService() {
    override val customMenu: Int get() {
        ThingHomeToolbar.getInstance().menu
        return 0
    }

    override fun hasCustomMenu(): Boolean {
        return customMenu != 0
    }

    override fun onMenuClick(menuItem: MenuItem) {
        ThingHomeToolbar.getInstance().menu
    }

    override fun setMenuProcessor(clickProcessor: MenuClickProcessor) {
        // The adapter wraps the caller's processor before the toolbar receives it.
        ThingHomeToolbar.getInstance().setMenuClickProcessor(
            MenuProcessorAdapter(clickProcessor)
        )
    }

    override val isShowFamilyOnly: Boolean get() {
        ThingHomeToolbar.getInstance().menu
        return false
    }

}
