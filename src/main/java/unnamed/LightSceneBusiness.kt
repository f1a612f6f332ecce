/*
 * Wraps four light-scene backend calls. Each builds an ApiParams with a fixed API name and version
 * "1.0", sends it asynchronously through the Business base class and delivers the result to the
 * caller's ResultListener. The three room calls post the room id under "roomId", while the config
 * call sends no post data.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.light.scene.api.bean.LightBackgroundColorInfo
import com.calverex.smart.light.scene.api.bean.LightSceneImplicitGroup
import com.calverex.smart.light.scene.api.bean.LightSceneRoomCount

class LightSceneBusiness : Business() {

    fun getSystemConfigInfo(callback: ResultListener<LightBackgroundColorInfo>) {
        val apiName = "m.light.rule.system.config.info.get"
        val apiVersion = "1.0"
        // The response is parsed as a single LightBackgroundColorInfo object.
        asyncRequest<LightBackgroundColorInfo>(
            ApiParams(apiName, apiVersion),
            LightBackgroundColorInfo::class.java,
            callback,
        )
    }

    fun getAbnormalDeviceCount(roomId: Long, callback: ResultListener<ArrayList<LightSceneRoomCount>>) {
        val apiName = "m.light.room.implicit.group.abnormal.device.count"
        val apiVersion = "1.0"
        val apiRequest: ThingApiParams = ApiParams(apiName, apiVersion).apply {
            putPostData("roomId", roomId)
        }
        // asyncArrayList parses the response as a list of LightSceneRoomCount elements.
        asyncArrayList(apiRequest, LightSceneRoomCount::class.java, callback)
    }

    fun getImplicitGroups(roomId: Long, callback: ResultListener<ArrayList<LightSceneImplicitGroup>>) {
        val apiName = "m.light.room.implicit.group.info.get"
        val apiVersion = "1.0"
        val apiRequest: ThingApiParams = ApiParams(apiName, apiVersion).apply {
            putPostData("roomId", roomId)
        }
        // Same request shape as the abnormal-count call; only the API name and element type
        // differ.
        asyncArrayList(apiRequest, LightSceneImplicitGroup::class.java, callback)
    }

    fun retryAbnormalDevices(roomId: Long, callback: ResultListener<Boolean>) {
        val apiName = "m.light.room.implicit.group.abnormal.device.retry"
        val apiVersion = "1.0"
        val apiRequest: ThingApiParams = ApiParams(apiName, apiVersion).apply {
            putPostData("roomId", roomId)
        }
        // The result arrives as a plain Boolean rather than a parsed bean.
        asyncRequestBoolean(apiRequest, callback)
    }

}
