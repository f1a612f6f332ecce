package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback

/**
 * Runs a space ability on its device: the ability's data point is published with the value.
 * Its users: the space page's switch (through SwitchStateHolder) and enum cards.
 */
class LogicDomainService private constructor() {

    /** Publishes {dpId: value} to the ability's device; [callback] hears whether it went through. */
    fun execute(ability: SpaceAbilityUIModel, value: Any, callback: ((Boolean) -> Unit)?) {
        val devId = ability.devId
        val dpId = ability.dpId
        if (devId == null || dpId == null) {
            callback?.invoke(false)
            return
        }
        val dps = JSONObject().apply { put(dpId.toString(), value) }.toJSONString()
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                AppLogger.error("execute ${ability.instanceId} failed: $code $error", null)
                callback?.invoke(false)
            }

            override fun onSuccess() {
                callback?.invoke(true)
            }
        })
    }

    /** A tapped switch: sends the opposite of its [current] state. */
    fun applySwitchState(ability: SpaceAbilityUIModel, current: Boolean, callback: ((Boolean) -> Unit)?) {
        execute(ability, !current, callback)
    }

    companion object {
        val service: LogicDomainService by lazy { LogicDomainService() }
    }
}
