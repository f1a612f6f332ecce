/*
 * Turns PersonalInfoEvent posts into runs of a CommonIntBlock named "personal_info_changed". It
 * registers that block once at construction, and each event then runs it by name.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.block.BaseEventBusLogicBlock
import com.calverex.smart.homepage.block.common.CommonIntBlock
import unnamed.PersonalInfoEvent

class PersonalInfoBlock(lifecycleOwner: LifecycleOwner) : BaseEventBusLogicBlock(lifecycleOwner, "personal_info_changed_block") {
    init {
        // Registering in init makes sure the named block exists before any event can ask to run
        // it.
        serviceOf(AbsHomeCommonLogicService::class)?.addLogic(
            CommonIntBlock(
                lifecycleOwner,
                "personal_info_changed"
            )
        )
    }

    /**
     * Left empty because all the work happens in the event handler.
     */
    override fun run(bundle: Bundle?) {

    }

    fun onEventMainThread(event: PersonalInfoEvent){
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("personal_info_changed")
    }
}
