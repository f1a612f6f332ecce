package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.space.api.bean.SpacePanelBean

/**
 * The space panel's cloud call. No line names its API: thing.m.space.panel.list (after
 * getSpacePaneAsync), with the home id (gid) and the rooms' ids.
 */
class SpaceRequestParams : Business() {

    fun getSpacePaneAsync(spaceId: Long, roomIdList: List<String>, listener: Business.ResultListener<ArrayList<SpacePanelBean>>) {
        val params = ThingApiParams("thing.m.space.panel.list", "1.0")
        params.gid = spaceId
        params.putPostData("roomIds", roomIdList.joinToString(","))
        asyncArrayList(params, SpacePanelBean::class.java, listener)
    }

    /** Posts a request built by buildPostData (API name, post data, API version). */
    fun postData(data: Triple<String, HashMap<String, Any>, String>, listener: Business.ResultListener<Boolean?>) {
        val params = ThingApiParams(data.first, data.third)
        params.putPostData(data.second)
        asyncRequestBoolean(params, listener)
    }
}

/**
 * The post of a stateless button (a lock's unlock): true to its data point, through the device's
 * (or group's) data-point publish; null when the ability names no device or data point.
 */
fun buildPostData(ability: SpaceAbilityUIModel): Triple<String, HashMap<String, Any>, String>? {
    val devId = ability.devId ?: return null
    val dpId = ability.dpId ?: return null
    val dps = hashMapOf<String, Any>(dpId.toString() to true)
    return if (ability.group) {
        val groupId = devId.toLongOrNull() ?: return null
        Triple("thing.m.group.dp.publish", hashMapOf("groupId" to groupId, "dps" to dps), "1.0")
    } else {
        Triple("thing.m.device.dp.publish", hashMapOf("devId" to devId, "dps" to dps), "1.0")
    }
}
