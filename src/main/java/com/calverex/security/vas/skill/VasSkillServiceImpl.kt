package com.calverex.security.vas.skill

import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.VasSkillService
import com.calverex.smart.homearmed.base.bean.Status
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MainScopeContext
import unnamed.ServiceManager
import unnamed.SkillRepository

/** The current home has value-added services when the cloud lists skills for it. */
@ThingService
class VasSkillServiceImpl : VasSkillService(), CoroutineScope by MainScopeContext() {

    private val skillRepository = SkillRepository()

    override fun checkServiceEnabled(callback: VasResultCallback<Boolean>) {
        val dataSource: VasDataSourceService =
            ServiceManager.getInstance().getService(VasDataSourceService::class.java.name)
        launch {
            val resource = skillRepository.getSkillParams(dataSource.getHomeId(), null)
            if (resource.status == Status.SUCCESS) {
                callback.onSuccess(!resource.data.isNullOrEmpty())
            } else {
                callback.onFail(resource.code, resource.message)
            }
        }
    }
}
