/*
 * Base for menu data sources that check the family role first. A restricted role hides the menu at
 * once, and only other roles reach the subclass's own check.
 */
package com.calverex.smart.homepage.menu.item

import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener

abstract class RoleAwareDataSource : IMenuDataSource {

    /**
     * Hides the menu for restricted roles, otherwise delegates to [checkVisibility2]
     */
    final override fun checkVisibility(homeid: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        // A missing service or role manager gives null here. Null counts as not restricted, so the
        // subclass check still runs.
        val aBoolean = serviceOf<AbsFamilyService>()?.roleManager?.isRestricted()
        if (aBoolean == true) {
            listener?.visible(false)
        } else {
            checkVisibility2(homeid, bundle, listener)
        }
    }

    abstract fun checkVisibility2(homeId: Long, bundle: Bundle?, listener: MenuVisibilityListener?)

}
