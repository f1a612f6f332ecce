/*
 * Sends four session-bound API requests for family lookup and message read state. Each method
 * builds ApiParams from an API name and version "1.0", requires a session, adds its post data and
 * hands the request to Business's async helpers. Family lookups are parsed into FamilyGroupBean.
 * The read-marking calls report a Boolean result to the listener.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean

class FamilyBusiness : Business() {
    companion object {
        private val API_GET_FAMILY_BY_DEVICE: String = "thing.m.device.family.get"
        private val API_QUERY_FAMILY_NAME_BY_RULE: String = "thing.m.linkage.rule.queryFamilyName"
        private val API_MSG_READ_ALL: String = "thing.m.msg.read.all"
        private val API_MSG_READ_BATCH: String = "thing.m.msg.read.batch"
        private val API_VERSION: String = "1.0"
    }

    /**
     * Looks up the family group a device belongs to. devId is posted as given, even when null.
     */
    fun getFamilyByDevice(devId: String?, listener: ResultListener<FamilyGroupBean>?) {
        val apiParams: ThingApiParams = ApiParams(API_GET_FAMILY_BY_DEVICE, API_VERSION)
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", devId)
        asyncRequest(apiParams, FamilyGroupBean::class.java, listener)
    }

    /**
     * Looks up the family name for a linkage rule by its ruleId.
     */
    fun queryFamilyNameByRule(ruleId: String?, listener: ResultListener<FamilyGroupBean>?) {
        val apiParams: ThingApiParams = ApiParams(API_QUERY_FAMILY_NAME_BY_RULE, API_VERSION)
        apiParams.setSessionRequire(true)
        apiParams.putPostData("ruleId", ruleId)
        asyncRequest(apiParams, FamilyGroupBean::class.java, listener)
    }

    /**
     * 标记所有消息已读
     */
    fun markAllMessagesRead(msgType: Int, listener: ResultListener<Boolean?>?) {
        val apiParams: ThingApiParams = ApiParams(API_MSG_READ_ALL, API_VERSION)
        apiParams.setSessionRequire(true)
        // Every message of this type is marked read, so no ids are sent.
        apiParams.putPostData("msgType", msgType)
        asyncRequestBoolean(apiParams, listener)
    }

    /**
     * 标记消息已读
     */
    fun markMessagesRead(msgType: Int, msgSrcIds: String?, listener: ResultListener<Boolean?>?) {
        val apiParams: ThingApiParams = ApiParams(API_MSG_READ_BATCH, API_VERSION)
        apiParams.setSessionRequire(true)
        apiParams.putPostData("msgType", msgType)
        // A null or empty msgSrcIds sends only msgType, which makes the request identical in shape
        // to the read-all request apart from its API name.
        if (!msgSrcIds.isNullOrEmpty()) {
            apiParams.putPostData("ids", msgSrcIds)
        }
        asyncRequestBoolean(apiParams, listener)
    }
}
