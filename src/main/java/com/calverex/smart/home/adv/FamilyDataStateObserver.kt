package com.calverex.smart.home.adv

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

/** While the card home lives, a new detail of the current home (rooms, devices) reloads its cards. */
internal class FamilyDataStateObserver(private val fragment: HomeAdvFragment) : SimpleLifecycleWrapper() {
    private val observer = OnFamilyDetailObserver { fragment.viewModel.refresh() }

    override fun onCreate(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.registerDetailObserver(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.unregisterDetailObserver(observer)
    }
}
