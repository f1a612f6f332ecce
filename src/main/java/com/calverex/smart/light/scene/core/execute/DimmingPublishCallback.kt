/*
 * Reacts to a dimming publish for an implicit group. Success is only logged, even though it goes
 * to the error log. On error, the same map of values is sent to each member device one by one.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.api.bean.LightSceneImplicitGroup
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.DeviceCacheManager
import unnamed.DpCodeConverter

internal class DimmingPublishCallback(
    private val group: LightSceneImplicitGroup,
    private val map: HashMap<String, Any>
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e(
            "[publish]---->",
            "executeDimming publishDpCodes onerrorcode $code onError $error"
        )
        // A null device list sends nothing, and devices that DeviceCacheManager cannot find are
        // skipped.
        group.devices?.forEach { d ->
            val bean = DeviceCacheManager.getDevice(d.id)
            bean?.let {
                val dpMap = LightSceneExecutor.buildDpMap(it, map)
                // The dp map is built for each device and converted against that device's own
                // schemaMap before it is published.
                val converted = DpCodeConverter.convert(dpMap, it.schemaMap)
                LightSceneExecutor.publishDpCodes(it, converted)
            }
        }
    }

    override fun onSuccess() {
        L.e("[publish]---->", "executeDimming publishDpCodes onSuccess ${group.groupType}")
    }
}
