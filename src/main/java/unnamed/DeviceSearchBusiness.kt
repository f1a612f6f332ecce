/*
 * Builds requests for the device search API and sends them asynchronously. Each result is parsed
 * into RepsSearchDevGroupListBean and handed to the caller's listener. Both queries use the same
 * API name and version, set the family id as the group id and as homeId, and differ only in which
 * filters go into the post body.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.wholehouse.bean.RepsSearchDevGroupListBean

class DeviceSearchBusiness : Business() {

    private val apiName = "m.life.app.device.search"


    /**
     * Sends an unfiltered search for the whole family, with noRoomFilter fixed at false.
     */
    fun queryFamilyDevices(familyId: Long, callback: Business.ResultListener<RepsSearchDevGroupListBean>) {
        val apiParams: ThingApiParams = ApiParams(apiName, "2.1")
        apiParams.setGid(familyId)
        apiParams.putPostData("homeId", familyId)
        apiParams.putPostData("noRoomFilter", false)
        asyncRequest(apiParams, RepsSearchDevGroupListBean::class.java, callback)
    }

    fun queryDevicesByConditions(familyId: Long, conditions: DeviceSearchConditionsBean, callback: Business.ResultListener<RepsSearchDevGroupListBean>) {
        "getAllDeviceListByConditions conditions $conditions "
        val apiParams: ThingApiParams = ApiParams(apiName, "2.1")
        apiParams.setGid(familyId)
        apiParams.putPostData("homeId", familyId)
        apiParams.putPostData("noRoomFilter", conditions.getNoRoomFilter())
        apiParams.putPostData("roomIds", conditions.getRoomIds())
        // Only the keys of the category map are sent, as a list, and the map's values are dropped.
        apiParams.putPostData("categoryIds", conditions.getCategoryIds().keys.toList())
        apiParams.putPostData("modeIds", conditions.getModeIds())
        asyncRequest(apiParams, RepsSearchDevGroupListBean::class.java, callback)
    }

}
