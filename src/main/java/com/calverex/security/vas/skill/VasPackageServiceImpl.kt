/*
 * Serves value-added-service queries for the current home and routes skill-event listeners. Each
 * query reads the home id from the VasDataSourceService found through ServiceManager. It then
 * launches a coroutine in the scope delegated to MainScopeContext, asks SkillRepository for the
 * data and reports success or the error code and message to the caller's callback. Listener
 * registration and removal go straight to a SkillEventDispatcher held by this instance.
 */
package com.calverex.security.vas.skill

import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.VasPackageService
import com.calverex.security.vas.skill.api.VasSkillEventListener
import com.calverex.security.vas.skill.api.bean.EcommodityListBean
import com.calverex.security.vas.skill.api.bean.PurchaseServiceBean
import com.calverex.security.vas.skill.mqtt.SkillEventDispatcher
import com.calverex.smart.thingmodule_annotation.ThingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.MainScopeContext
import unnamed.ServiceManager
import unnamed.SkillRepository

@ThingService
class VasPackageServiceImpl : VasPackageService(), CoroutineScope by MainScopeContext() {

    private val skillEventDispatcher: SkillEventDispatcher = SkillEventDispatcher()

    private val skillRepository: SkillRepository = SkillRepository()

    /**
     * Looked up once when the instance is built, while the home id is read again on every query.
     */
    private val dataSource: VasDataSourceService =
        ServiceManager.getInstance().getService(VasDataSourceService::class.java.name)

    private fun queryDataSourceValue(): Long = dataSource.getHomeId()

    override fun queryEcommodityList(callback: VasResultCallback<EcommodityListBean>) {
        // Returns at once. The callback runs later inside the coroutine, and handle calls exactly
        // one of onSuccess or onFail.
        launch {
            val result = skillRepository.getEcommodityList(queryDataSourceValue())

            result.handle(success = {
                callback.onSuccess(it)
            }, error = { errCode, errMsg ->
                callback.onFail(errCode, errMsg)
            })
        }
    }

    override fun queryPurchaseService(callback: VasResultCallback<PurchaseServiceBean>) {
        launch {
            val result = skillRepository.getPurchaseService(queryDataSourceValue())

            result.handle(success = {
                callback.onSuccess(it)
            }, error = { errCode, errMsg ->
                callback.onFail(errCode, errMsg)
            })
        }
    }

    override fun registerSkillListener(callback: VasSkillEventListener) {
        // The caller should pass the same listener object to unregisterSkillListener later.
        skillEventDispatcher.register(callback)
    }

    override fun unregisterSkillListener(callback: VasSkillEventListener) {
        skillEventDispatcher.unregister(callback)
    }
}
