/*
 * Wraps device-detail server calls on top of Business. Each method builds ApiParams from an API
 * name and a version, adds post fields, and passes the request to a Business async helper with the
 * expected result type. The result or failure reaches the caller's ResultListener. The share-owner
 * endpoint serves both groups and devices, and resType tells them apart.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean

class SmartHomeBusiness : Business() {
    /**
     * API names only; each request sets its own version, which is "2.0" for the share count and
     * "1.0" for the rest.
     */
    private val thirdPartyInfoApi = "m.voice.app.third.party.info"

    private val shareResourcesPermitApi = "thing.m.share.resources.permit"

    private val virtualSubDeviceSwitchApi = "thing.m.virtual.sub.device.show.switch"
    private val siteAccessApi = "thing.mall.public.app.site.access"
    private val instructionsVisibleApi = "thing.m.instructions.entrance.visible"
    private val sharerResOwnerFindApi = "thing.m.sharing.sharer.resowner.find"
    private val sharerRemoveResApi = "thing.m.sharing.sharer.remove.res"

    fun queryShareInfoByGroup(
        groupId: Long,
        listener: ResultListener<ShareInfoBean>
    ) {
        // The group variant sends a Long resId with resType "device_group", and the device variant
        // sends a String id with "device". Neither sets isSessionRequire, unlike most other calls
        // here.
        val request: ThingApiParams = ApiParams(sharerResOwnerFindApi, "1.0")
        request.putPostData("resId", groupId)
        request.putPostData("resType", "device_group")
        asyncRequest(request, ShareInfoBean::class.java, listener)
    }


    fun queryThirdControlInfo(listener: ResultListener<ArrayList<ThirdControlInnerBean>>) {
        val api: ThingApiParams = ApiParams(thirdPartyInfoApi, "1.0")
        api.isSessionRequire = true
        api.putPostData("source", 1)
        // asyncArrayList parses the response as a list of ThirdControlInnerBean instead of a
        // single object.
        asyncArrayList(api, ThirdControlInnerBean::class.java, listener)
    }

    fun queryShareInfoByDevice(
        deviceId: String,
        listener: ResultListener<ShareInfoBean>
    ) {
        val request: ThingApiParams = ApiParams(sharerResOwnerFindApi, "1.0")
        request.putPostData("resId", deviceId)
        request.putPostData("resType", "device")
        asyncRequest(request, ShareInfoBean::class.java, listener)
    }

    fun queryRecommendGoods(
        countryCode: String,
        productId: String,
        listener: ResultListener<RecommendGoodsBean>
    ) {
        val api: ThingApiParams = ApiParams(siteAccessApi, "1.0")
        api.isSessionRequire = true
        val input = HashMap<String, Any>()
        input["site"]= countryCode
        input["pid"] = productId
        input["type"] = 1
        // site, pid and type are not sent as separate fields; they are serialized with fastjson
        // into one JSON string under "input".
        api.putPostData("input", JSON.toJSONString(input))
        asyncRequest(api, RecommendGoodsBean::class.java, listener)
    }

    fun queryShareCount(
        deviceId: String,
        listener: ResultListener<Int>
    ) {
        val request: ThingApiParams = ApiParams(shareResourcesPermitApi, "2.0")
        request.isSessionRequire = true
        request.putPostData("resId", deviceId)
        // resType here is the number 1, while the share calls use resType names such as "device".
        request.putPostData("resType", 1)
        asyncRequest(request, Int::class.java, listener)
    }

    fun queryVirtualSubDeviceSwitch(deviceId: String, listener: ResultListener<Boolean>) {
        val request: ThingApiParams = ApiParams(virtualSubDeviceSwitchApi, "1.0")
        request.isSessionRequire = true
        // This endpoint takes the device as "devId", not "resId".
        request.putPostData("devId", deviceId)
        asyncRequest(request, Boolean::class.java, listener)
    }

    fun removeSharedResource(groupId: Long, listener: ResultListener<Boolean>) {
        val request: ThingApiParams = ApiParams(sharerRemoveResApi, "1.0")
        request.putPostData("resId", groupId)
        request.putPostData("resType", "device_group")
        // asyncRequestBoolean takes no result class, unlike the other calls.
        asyncRequestBoolean(request, listener)
    }

    fun queryInstructions(productId: String, listener: ResultListener<InstructionBean>) {
        val request: ThingApiParams = ApiParams(instructionsVisibleApi, "1.0")
        request.isSessionRequire = true
        request.putPostData("pid", productId)
        asyncRequest(request, InstructionBean::class.java, listener)
    }
}
