package com.calverex.smart.homepage.common.block.inner

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.BaseLogicBlock

/**
 * Refreshes the scene tab's intelligence state once the first home detail arrives: registers an
 * [IntelligenceBlockFirstResultObserver] with the family service while the owner lives.
 */
class IntelligenceBlock(lifecycleOwner: LifecycleOwner) : BaseLogicBlock(lifecycleOwner, "home_intelligence") {

    private val familyService = serviceOf<AbsFamilyService>()

    private val observer = IntelligenceBlockFirstResultObserver()

    init {
        familyService?.let { IntelligenceBlockRegisterObserverRef(it).invoke(observer) }
    }

    override fun run(bundle: Bundle?) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        familyService?.let { IntelligenceBlockUnregisterObserverRef(it).invoke(observer) }
        super.onDestroy(owner)
    }
}
