/*
 * Builds the security push setting calls for one home. Every call starts from params, which marks
 * the request as needing a session and posts the homeId. Each call then adds its own fields and
 * goes out through the Business helper that matches the answer's shape (boolean, string, list or
 * bean). setPushEnabled is updateBizValue on the push channel, and getPushConfigsByKey only
 * forwards to getPushConfigs.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.homearmed.setting.bean.PushCategoryBean
import com.calverex.smart.homearmed.setting.bean.PushConfigBean

/**
 * The security push settings API: which channels (push, email, sms, voicecall: the bizId) are on for
 * a home, each channel's push configurations (bizKey) and their message type switches, and the
 * do-not-disturb period.
 */
class BusinessService : Business() {

    /**
     * locationId is posted under the name homeId, so every call in the class is scoped to that
     * home.
     */
    private fun params(api: String, locationId: Long) = ApiParams(api, "1.0").apply {
        setSessionRequire(true)
        putPostData("homeId", locationId)
    }

    /**
     * Checked sends bizValue 1 and unchecked sends 0, both on the "push" channel; the email, sms
     * and voicecall channels go through updateBizValue directly.
     */
    fun setPushEnabled(locationId: Long, isCheck: Boolean, listener: ResultListener<Boolean>) =
        updateBizValue(locationId, "push", if (isCheck) 1 else 0, listener)

    fun getLayoutConfig(locationId: Long, listener: ResultListener<JSONObject>) =
        asyncRequest(params("thing.m.security.layout.config.get", locationId), listener)

    fun getPushCategory(locationId: Long, listener: ResultListener<PushCategoryBean>) =
        asyncRequest(params("thing.m.security.push.category.get", locationId), PushCategoryBean::class.java, listener)

    /**
     * bizId names the channel and bizValue is its switch state, 1 for on and 0 for off.
     */
    fun updateBizValue(locationId: Long, bizId: String, bizValue: Int, listener: ResultListener<Boolean>) =
        asyncRequestBoolean(params("thing.m.security.push.channel.set", locationId).apply {
            putPostData("bizId", bizId)
            putPostData("bizValue", bizValue)
        }, listener)

    /**
     * The answer is parsed as a list of PushConfigBean, one for each configuration offered for
     * this channel and key.
     */
    fun getPushConfigs(locationId: Long, bizId: String, bizKey: String, listener: ResultListener<ArrayList<PushConfigBean>>) =
        asyncArrayList(params("thing.m.security.push.config.list", locationId).apply {
            putPostData("bizId", bizId)
            putPostData("bizKey", bizKey)
        }, PushConfigBean::class.java, listener)

    fun getPushConfigsByKey(locationId: Long, bizId: String, bizKey: String, listener: ResultListener<ArrayList<PushConfigBean>>) =
        getPushConfigs(locationId, bizId, bizKey, listener)

    /**
     * Posts the chosen configuration's bizKey for the channel; the answer says only whether the
     * cloud took it.
     */
    fun updateBizKey(locationId: Long, bizId: String, bizKey: String, listener: ResultListener<Boolean>) =
        asyncRequestBoolean(params("thing.m.security.push.config.choose", locationId).apply {
            putPostData("bizId", bizId)
            putPostData("bizKey", bizKey)
        }, listener)

    /**
     * Switches one message type of the channel, where bizValue carries the new state in the same
     * 1/0 form.
     */
    fun updateMessageType(locationId: Long, bizId: String, messageType: Int, bizValue: Int, listener: ResultListener<Boolean>) =
        asyncRequestBoolean(params("thing.m.security.push.message.type.set", locationId).apply {
            putPostData("bizId", bizId)
            putPostData("messageType", messageType)
            putPostData("bizValue", bizValue)
        }, listener)

    /** Sets the do-not-disturb period with this id (-1: none yet); answers the period's id. */
    fun updateTimeRange(locationId: Long, id: Long, startTime: String, endTime: String, bizId: String, listener: ResultListener<String>) =
        asyncRequestString(params("thing.m.security.push.disturb.set", locationId).apply {
            putPostData("id", id)
            putPostData("startTime", startTime)
            putPostData("endTime", endTime)
            putPostData("bizId", bizId)
            // The times are sent with the phone's current default zone id, e.g. "Europe/Berlin",
            // rather than being converted.
            putPostData("timeZoneId", java.util.TimeZone.getDefault().id)
        }, listener)
}
