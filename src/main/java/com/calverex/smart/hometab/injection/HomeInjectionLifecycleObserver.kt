package com.calverex.smart.hometab.injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.AbsHomeLogicService
import unnamed.ServiceLocator

/**
 * Hands the home activity to the homepage logic service once it is created, which injects it
 * as the home activity and starts the home's common logic.
 */
class HomeInjectionLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as? FragmentActivity ?: return
        (ServiceLocator.getService(AbsHomeLogicService::class.java.name) as AbsHomeLogicService?)
            ?.onHomeActivityCreated(activity)
    }
}
