/*
 * Network calls that read and save a home's favorite devices, each built as versioned ApiParams
 * and sent through asyncRequest, with the result delivered to the given listener.
 */
package unnamed

import com.calverex.security.armed.bean.GroupedFavoriteDeviceInfo
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams

open class FavoriteDeviceBusiness : Business() {
    companion object {
    }

    open fun fetchFavoriteInfo(
        gid: Long,
        listener: Business.ResultListener<GroupedFavoriteDeviceInfo?>
    ) {
        val params: ThingApiParams =
            ApiParams("thing.m.security.device.favorite.get", "1.2")
        params.setGid(gid)
        asyncRequest(params, GroupedFavoriteDeviceInfo::class.java, listener)
    }

    open fun saveFavoriteDevices(
        homeId: Long,
        deviceList: String?,
        listener: Business.ResultListener<Boolean>
    ) {
        val params: ThingApiParams =
            ApiParams("thing.m.security.device.favorite.batch.save", "1.0")
        params.setGid(homeId)
        // homeId is sent as the gid and deviceList is posted unchanged as one string field, so the
        // caller does any serialization first.
        params.putPostData("deviceList", deviceList)
        asyncRequest(params, Boolean::class.java, listener)
    }
}
