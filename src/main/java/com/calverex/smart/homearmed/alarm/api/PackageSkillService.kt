/*
 * Abstract service that answers a package skill query for a gid through a Boolean callback, and
 * watches lifecycle events as a LifecycleObserver.
 */
package com.calverex.smart.homearmed.alarm.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseService

abstract class PackageSkillService : BaseService(), LifecycleObserver {
    abstract fun queryPackageSkill(gid: Long, callback: (Boolean) -> Unit)

    companion object;

    /**
     * When this object observes a lifecycle, ON_DESTROY is routed to BaseService's onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
    }
}
