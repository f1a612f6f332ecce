/*
 * Asks the server through the async network base whether the ad push switch is on, and reports the
 * result as a boolean or an error message.
 */
package com.calverex.smart.homepage

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class AdBusiness : Business() {

    private val GET_SWITCH_STATUS = "m.ipc.ad.push.switch.config.get"

    /**
     * 获取开关状态
     */
    fun getSwitchStatus(notifyDataChanged:(status:Boolean)->Unit,notifyError:(error:String)->Unit) {
        // Calls the switch config API at version 1.0.
        val params = ApiParams(GET_SWITCH_STATUS, "1.0")
        asyncRequest<SwitchStatus>(params, SwitchStatus::class.java, object : ResultListener<SwitchStatus> {
            override fun onFailure(p0: BusinessResponse?, p1: SwitchStatus?, p2: String?) {
                // Passes an empty message when there is no response object.
                notifyError.invoke(p0?.errorMsg?:"")
            }

            override fun onSuccess(p0: BusinessResponse?, p1: SwitchStatus?, p2: String?) {
                // Treated as on only when isEnabled equals 1; a missing body gives false.
                val status = p1?.isEnabled == 1
                notifyDataChanged.invoke(status)
            }
        })
    }
}
