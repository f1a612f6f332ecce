/*
 * Sends the personal centre's four cloud requests through Business's async helpers and hands each
 * answer to the caller's listener. Only the integration list is reshaped on the way: its ArrayList
 * answer goes to a List listener, and a missing list becomes an empty one on success.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.personal.core.bean.IntelResult
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean

/** The personal centre's requests on the cloud (the API names are this app's own). */
class PersonalCenterCore : Business(), IPersonalCenterCore {

    override fun requestThirdIntegrations(listener: Business.ResultListener<List<ThirdIntegrationBean>>) {
        val params = ThingApiParams("thing.m.personal.third.integration.list", "1.0")
        asyncArrayList(params, ThirdIntegrationBean::class.java, object : Business.ResultListener<ArrayList<ThirdIntegrationBean>> {
            override fun onFailure(response: BusinessResponse?, result: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                listener.onFailure(response, result, apiName)
            }

            override fun onSuccess(response: BusinessResponse?, result: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                // A success with no list body reaches the listener as an empty list, so its
                // callers need no null check; a failure passes the result on as it came, which may
                // be null.
                listener.onSuccess(response, result ?: ArrayList(), apiName)
            }
        })
    }

    /** The home's intelligence cards, the same list the intelligence cards are asked with; the centre reads its userCenterList. */
    override fun requestIntelResult(homeId: Long, listener: Business.ResultListener<IntelResult>) {
        val params = ThingApiParams("thing.m.intelligence.card.list", "1.0")
        params.putPostData("homeId", homeId)
        asyncRequest(params, IntelResult::class.java, listener)
    }

    override fun getTimezoneSetting(listener: Business.ResultListener<Boolean>) {
        asyncRequestBoolean(ThingApiParams("thing.m.personal.timezone.setting.get", "1.0"), listener)
    }

    /**
     * The uid is the only post field, and the answer goes to the listener as a raw string for the
     * caller to parse.
     */
    override fun getPersonalConfig(uid: Long, listener: Business.ResultListener<String>) {
        val params = ThingApiParams("thing.m.personal.config.get", "1.0")
        params.putPostData("uid", uid)
        asyncRequestString(params, listener)
    }
}
