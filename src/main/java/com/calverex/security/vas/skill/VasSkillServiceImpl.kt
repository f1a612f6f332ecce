/*
 * Both calls launch a coroutine in the scope that holder supplies and ask the repository for the
 * skill params of FeatureCheck.currentValue(). loadSkillConfigs only waits for that query and
 * ignores its result, while checkServiceEnabled turns the answer into a yes or no, or passes the
 * failure on.
 */
package com.calverex.security.vas.skill

import android.app.Activity
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.VasSkillService
import com.calverex.smart.homearmed.base.bean.Status
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CoroutineScopeHolder
import unnamed.FeatureCheck
import unnamed.SkillRepository
import kotlin.coroutines.CoroutineContext

/**
 * The registered VasSkillService, on the cloud's skill params of the current home: the service is
 * on when the home has skills; a refused query answers as failed.
 */
@ThingService
class VasSkillServiceImpl : VasSkillService(), CoroutineScope {
    private val holder = CoroutineScopeHolder()
    /**
     * Coroutines launched here run in the holder's context, so their dispatcher and lifetime are
     * set by the holder.
     */
    override val coroutineContext: CoroutineContext
        get() = holder.coroutineContext

    private val repository = SkillRepository()

    override fun loadSkillConfigs(activity: Activity, onLoaded: () -> Unit) {
        launch {
            repository.getSkillParams(FeatureCheck.currentValue(), null)
            // onLoaded runs once the query returns, whatever its status.
            onLoaded()
        }
    }

    override fun checkServiceEnabled(callback: VasResultCallback<Boolean>) {
        launch {
            val resource = repository.getSkillParams(FeatureCheck.currentValue(), null)
            if (resource.status == Status.SUCCESS) {
                // A successful answer with null or empty data reports false, not a failure.
                callback.onSuccess(!resource.data.isNullOrEmpty())
            } else {
                callback.onFail(resource.code, resource.message)
            }
        }
    }
}
