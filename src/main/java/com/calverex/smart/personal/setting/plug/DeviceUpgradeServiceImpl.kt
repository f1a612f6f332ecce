package com.calverex.smart.personal.setting.plug

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingDeviceUpgradeService
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.OtaUseCaseManager
import unnamed.UpgradeUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The settings page's device upgrades: the current home's devices, their firmware updates (the OTA
 * use case the upgrade list uses), and the OTA kit's device upgrade list for the home.
 */
@ThingService
class DeviceUpgradeServiceImpl : IPlugPersonalSettingDeviceUpgradeService() {

    private fun homeId(): Long = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L

    private fun devIds(): List<String> = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId()).map { it.devId }

    /** The row is listed while the current home has devices. */
    override suspend fun isUpgradeNeeded(): Boolean = devIds().isNotEmpty()

    /** Whether a device of the current home is offered a firmware update; a failed check throws. */
    override suspend fun checkUpgrade(): Boolean {
        for (devId in devIds()) {
            val offered = suspendCancellableCoroutine<Boolean> { next ->
                OtaUseCaseManager.getInstance().getOtaUseCase().forDevice(devId)
                    .getUpgradeInfo(object : IThingDataCallback<List<UpgradeInfoBean>> {
                        override fun onSuccess(result: List<UpgradeInfoBean>?) {
                            next.resume(UpgradeUtils.findFirstActive(result.orEmpty()) != null)
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            next.resumeWithException(IllegalStateException("$errorCode $errorMessage"))
                        }
                    })
            }
            if (offered) return true
        }
        return false
    }

    /** Opens the current home's device upgrade list. */
    override fun startUpgrade(context: Context) {
        val intent = Intent().setClassName(context, LIST_PAGE).putExtra("relationId", homeId().toString())
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        const val LIST_PAGE = "com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity"
    }
}
