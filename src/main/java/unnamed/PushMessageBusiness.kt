/*
 * Wraps server calls for push-message settings. Each method builds an ApiParams with an action
 * name and version "1.0", adds post fields, and passes it to a Business async helper that parses
 * the reply and reports to the listener. Device lists are parsed as LinePushDeviceBean arrays.
 * Switch calls and device-list saves return a Boolean, and identity storage returns a String.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

class PushMessageBusiness : Business() {
    /**
     * 查询可推送颗粒度
     */
    fun queryCheckedPushDevices(l: ResultListener<ArrayList<LinePushDeviceBean>>?) {
        val builder = ApiParams("thing.m.my.checked.push.device.list", "1.0")
        asyncArrayList(builder, LinePushDeviceBean::class.java, l)
    }

    fun saveIdentityState(uid: String?, nativeUrl: String?, appId: Int, l: ResultListener<String>?) {
        val builder = ApiParams("thing.p.messier.state.identity.store", "1.0")
        val jobj = JSONObject()
        jobj["uid"] = uid
        jobj["nativeUrl"] = nativeUrl
        jobj["appId"] = appId
        val jStr = jobj.toJSONString()
        // The three fields are posted as one JSON object under the single key "value", not as
        // separate post fields.
        builder.putPostData("value", jobj)
        asyncRequest(builder, String::class.java, l)
    }

    fun queryPushDevicesByHome(home: Long, l: ResultListener<ArrayList<LinePushDeviceBean>>) {
        val builder = ApiParams("thing.m.group.support.push.device.list", "1.0")
        // Unlike queryCheckedPushDevices, this list requires a session and carries home through
        // setGid.
        builder.setSessionRequire(true)
        builder.setGid(home)
        asyncArrayList(builder, LinePushDeviceBean::class.java, l)
    }

    /**
     * 获取某类消息推送的开启状态
     */
    fun getNoticeSwitchStatus(
        type: Int,
        l: ResultListener<Boolean>?
    ) {
        val builder = ApiParams("thing.m.msg.notice.switch.status", "1.0")
        builder.setSessionRequire(true)

        builder.putPostData("type", type)
        // The reply is read as a primitive boolean.
        asyncRequest(builder, Boolean::class.javaPrimitiveType, l)
    }

    /**
     * 保存颗粒度
     */
    fun saveCheckedPushDevices(
        list: List<String>,
        l: ResultListener<Boolean>?
    ) {
        val builder = ApiParams("thing.m.my.checked.push.device.final.save", "1.0")
        builder.putPostData("devIds", list)
        // Sends the full id list as devIds; the batch variant below uses the same payload shape
        // and differs only in its action name.
        asyncRequestBoolean(builder, l)
    }

    /**
     * 批量保存颗粒度
     */
    fun saveCheckedPushDevicesBatch(
        list: List<String>,
        l: ResultListener<Boolean>?
    ) {
        val builder = ApiParams("thing.m.my.checked.push.device.batch.save", "1.0")
        builder.putPostData("devIds", list)
        asyncRequestBoolean(builder, l)
    }

    /**
     * 设置某类消息推送的开关
     */
    fun setNoticeSwitch(
        type: Int,
        close: Boolean,
        l: ResultListener<Boolean>?
    ) {
        val builder = ApiParams("thing.m.msg.notice.switch.setting", "1.0")
        builder.setSessionRequire(true)

        builder.putPostData("type", type)

        builder.putPostData("close", close)
        // Both type and close are posted with a session required, matching getNoticeSwitchStatus
        // for the same type values.
        asyncRequest(builder, Boolean::class.javaPrimitiveType, l)
    }

    companion object
}
