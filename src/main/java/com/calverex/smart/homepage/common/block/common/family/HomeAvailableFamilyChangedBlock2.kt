package com.calverex.smart.homepage.common.block.common.family

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.bean.HomeChangeBean
import com.calverex.smart.homepage.block.ObservableBaseLogicBlockEx

/** Hands its observers the homes and current home of each "home_available_family_changed" event. */
class HomeAvailableFamilyChangedBlock2(lifecycleOwner: LifecycleOwner) :
    ObservableBaseLogicBlockEx<HomeChangeBean>(lifecycleOwner, "home_available_family_changed") {
    override fun runEx(obj: Any?) {
        if (obj is HomeChangeBean) dispatchDataChange(obj)
    }
}
