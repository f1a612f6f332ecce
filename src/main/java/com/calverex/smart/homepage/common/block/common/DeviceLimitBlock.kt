/*
 * Keeps the maximum number of devices allowed for the current home and publishes it to observers.
 * The constructor seeds the value from secure preferences for the current home, with 200 when
 * nothing is stored. A run with action "get" only republishes the value. Any other run first
 * republishes a stored positive value, then queries the server unless the last successful query
 * was for the same home. A success stores the limit under that home, publishes it, records the
 * home and removes "device_limit" from auto-start.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.bean.ConfigLimitBean
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import com.calverex.smart.homepage.business.DeviceLimitBusiness
import unnamed.LogUtil

class DeviceLimitBlock(
        private val container: LogicContainer,
        lifecycleOwner: LifecycleOwner
) : ObservableBaseLogicBlock<Int>(lifecycleOwner, "device_limit") {


    private var limit = 0

    init {
        val familyService = serviceOf(AbsFamilyService::class)

        // The literal repeats the name prefix because name is declared below and is not yet
        // initialized when this block runs; home 42 reads b_device_max_allow_num_42, and a missing
        // service gives home 0.
        limit = ThingSecurityPreferenceGlobalUtil.getInt("b_device_max_allow_num_${familyService?.currentHomeId ?: 0L}")
        if (limit == 0) {
            // A 0 from storage counts as unset and becomes 200.
            limit = 200
        }
    }

    private val tag = DeviceLimitBlock::class.java.simpleName
    /**
     * Home id of the last successful query, starting at 0, so a run whose current home id is 0
     * never sends a request.
     */
    private var mlastHomeId = 0L
    private val name = "b_device_max_allow_num_"

    override fun run(bundle: Bundle?) {
        if (bundle?.getString("action") == "get") {
            dispatchDataChange(limit)
        } else {
            val currentHomeId = serviceOf(AbsFamilyService::class)?.currentHomeId ?: 0L
            val savedLimit = ThingSecurityPreferenceGlobalUtil.getInt(name + currentHomeId)
            if (savedLimit > 0) {
                limit = savedLimit
                dispatchDataChange(limit)
            }

            // Set only on success, so after a failed query the next run for the same home asks
            // again.
            if (mlastHomeId == currentHomeId) {
                LogUtil.logInfo("DeviceLimitBlock repeat request   ,stop ")
                return
            }
            LogUtil.logInfo("DeviceLimitBlock   request  $currentHomeId ")
            DeviceLimitBusiness().queryDeviceAllowMaxNum(currentHomeId, object : Business.ResultListener<ConfigLimitBean> {
                override fun onFailure(businessResponse: BusinessResponse?, configLimitBean: ConfigLimitBean?, s: String?) {

                }

                override fun onSuccess(businessResponse: BusinessResponse?, configLimitBean: ConfigLimitBean?, s: String?) {
                    if (configLimitBean == null) return
                    log(tag, "onSuccess --- ${configLimitBean.allowMaxNum}")
                    // currentHomeId is captured when the request starts, so the result is stored
                    // under that home even if the current home changes before the reply.
                    limit = configLimitBean.allowMaxNum.toInt()
                    ThingSecurityPreferenceGlobalUtil.set("$name$currentHomeId", limit)
                    dispatchDataChange(limit)
                    mlastHomeId = currentHomeId
                    container.removeFromAutoStart("device_limit")
                }
            })

        }


    }
}
