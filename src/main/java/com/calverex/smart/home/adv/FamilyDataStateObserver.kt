package com.calverex.smart.home.adv

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

/** While the card home lives, a new detail of the current home (rooms, devices) reloads its cards. */
internal class FamilyDataStateObserver(private val refresh: () -> Unit) : SimpleLifecycleWrapper() {
    constructor(fragment: HomeAdvFragment) : this({ fragment.viewModel.refresh() })

    /** Another card page (the room-tag home's): the home's cards load again and reach it through home_adv_refresh. */
    constructor(@Suppress("UNUSED_PARAMETER") fragment: Fragment) : this({ HomeModel.loadBatch() })

    private val observer = OnFamilyDetailObserver { refresh() }

    override fun onCreate(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.registerDetailObserver(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.unregisterDetailObserver(observer)
    }
}
