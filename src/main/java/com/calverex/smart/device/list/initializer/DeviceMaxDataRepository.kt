/*
 * Answers whether the current family has reached its device limit, counting only own, non-shared
 * entries whose ids are device ids in the UI data container. A per-family limit from the personal
 * service wins when it is above 1; otherwise a cached limit is used that starts at 200 and is
 * updated by the "device_limit" data observer. On creation it registers lifecycle and data
 * observers and requests the limit once, and every family change re-runs that request.
 */
package com.calverex.smart.device.list.initializer

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceReachMaxNum
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.data.minor.IMinorDataCache
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.personalcenter.api.PersonalService
import unnamed.DeviceIdUtils
import unnamed.logInfo

class DeviceMaxDataRepository(
    private val dataContainer: IDeviceUIDataContainer,
    private val lifecycleOwner: LifecycleOwner
) :
    SimpleLifecycleWrapper(),
    IMinorDataCache<DeviceReachMaxNum> {

    /**
     * Fallback limit used until the "device_limit" observer delivers a value, and whenever no
     * usable per-family limit exists.
     */
    private var maxDeviceCount = 200

    private val limitObserver by lazy {
        Observer<Int> {
            maxDeviceCount = it
            logInfo("DeviceMaxData get :$maxDeviceCount")
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)

        serviceOf<AbsHomeCommonLogicService>()?.let {
            // Both observers are bound to lifecycleOwner.
            it.addDataObserver(DEVICE_LIMIT, lifecycleOwner, limitObserver)
            it.addDataObserver(
                HOME_FAMILY,
                lifecycleOwner
            ) { _: Long ->
                it.executeBlock(DEVICE_LIMIT)
            }

            val bundle: Bundle = Bundle()
                .apply {
                    putString(ACTION, ACTION_GET)
                }
            it.executeBlock(DEVICE_LIMIT, bundle)
        }
    }

    /**
     * For example, with 150 own devices a family limit of "100" gives YES, while a limit of "1" or
     * no entry falls back to maxDeviceCount 200 and gives NO.
     */
    override fun getDataById(id: Any): DeviceReachMaxNum {
        val map = dataContainer.getMap()
        val realDeviceMap = map.filterValues {
            DeviceIdUtils.isDeviceId(it.id)
                    &&!it.isShared
        }

        val nowDevSize = realDeviceMap.size
        logInfo("DeviceReachMaxNum getDataById  $id, nowDevSize:$nowDevSize")
        try {
            // A non-string or empty id skips the per-family limit and goes straight to the
            // fallback comparison.
            if (id is String && !TextUtils.isEmpty(id)) {
                var familyMaxDevice = 0L
                var s: String? =null
                serviceOf<PersonalService>()?.let {
                    s = it.getFamilyDeviceLimits()?.get(id)
                    // A non-numeric limit string makes toLong throw; the catch below logs it and
                    // the fallback limit is used instead.
                    familyMaxDevice = s?.toLong() ?: 0

                }
                logInfo("DeviceReachMaxNum familyMaxDevice:$familyMaxDevice")
                if (familyMaxDevice > 1) {
                    return if (nowDevSize >= familyMaxDevice) {
                        DeviceReachMaxNum.YES
                    } else {
                        DeviceReachMaxNum.NO
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { logInfo(it) }
        }

        return if (nowDevSize >= maxDeviceCount) {
            DeviceReachMaxNum.YES
        } else {
            DeviceReachMaxNum.NO
        }
    }

    companion object {

        private const val DEVICE_LIMIT = "device_limit"

        private const val HOME_FAMILY = "home_family"

        private const val ACTION = "action"

        private const val ACTION_GET = "get"
    }

}
