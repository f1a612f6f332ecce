/*
 * Logic block under the key "home_toolbar_title_click". When run, it records two stat events and
 * asks the family list service, if one exists, to show itself anchored to the given view.
 */
package com.calverex.smart.homepage.toolbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.familylist.api.AbsFamilyListService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.toolbar.util.StatUtil

class ToolbarTitleClickBlock(private val activity: FragmentActivity, private val anchor: View, lifecycleOwner: LifecycleOwner) : BaseLogicBlock(lifecycleOwner, "home_toolbar_title_click") {
    /**
     * The bundle is ignored.
     */
    override fun run(bundle: Bundle?) {
        StatUtil.setStatEvent("thing_3HBVsHe2IFnB0gdBpInfKbaeSwmtBCxu")
        StatUtil.setStatEvent("4hmnKiS7Gkz0RpB9AIpfu")
        val service = serviceOf<AbsFamilyListService>()
        // Nothing is shown when no family list service is registered.
        service?.let { it.show(activity, anchor) }
    }
}
