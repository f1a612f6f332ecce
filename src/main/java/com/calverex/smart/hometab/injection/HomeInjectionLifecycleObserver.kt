package com.calverex.smart.hometab.injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeLogicService
import unnamed.ServiceLocator

/**
 * Hands the home activity, once it is created, to the common logic service (the owner of the
 * observers bound to the home's lifecycle) and to the homepage logic service, which injects it as
 * the home activity and starts the home's common logic.
 */
class HomeInjectionLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as? FragmentActivity ?: return
        (ServiceLocator.getService(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?)
            ?.onHomeActivityCreated(activity)
        (ServiceLocator.getService(AbsHomeLogicService::class.java.name) as AbsHomeLogicService?)
            ?.onHomeActivityCreated(activity)
    }
}
