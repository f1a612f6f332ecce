/*
 * Logic block that, each time it runs, logs and asks the intelligence state service to refresh
 * with a null argument. It does nothing if the service lookup returns null. Unlike the device
 * blocks, it works on the calling thread.
 */
package com.calverex.smart.homepage.common.block.inner

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.log
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService

/**
 * 处理从能量设置面板返回给home发送的通知，刷新能量数据
 */
class EnergyInfoRefreshBlock(lifecycleOwner: LifecycleOwner) :BaseLogicBlock(lifecycleOwner, "home_back_from_energy_rn_panel") {

    override fun run(bundle: Bundle?) {
        log("EnergyInfoRefreshBlock", "refresh after return from energy")
        val service = serviceOf<AbsIntelligenceStateService>()
        service?.refreshIntelligenceState(null)
    }
}
