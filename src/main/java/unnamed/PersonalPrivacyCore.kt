/*
 * Asks the cloud to export the user's personal information to an email address, and later confirms
 * that export; both calls post the email and read a boolean answer. The request wraps its listener
 * so that onFinish runs after it on success and on failure alike.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore

/** The personal information export requests of the privacy settings, sent to the cloud. */
class PersonalPrivacyCore : Business(), IPersonalPrivacyCore {

    override fun requestInformationExport(email: String, listener: Business.ResultListener<Boolean>, onFinish: () -> Unit) {
        val params = ThingApiParams(API_EXPORT_REQUEST, "1.0")
        params.putPostData("email", email)
        asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                listener.onFailure(response, result, apiName)
                // onFinish follows the caller's listener on both paths, so it runs after either
                // outcome has been handled.
                onFinish()
            }

            override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                listener.onSuccess(response, result, apiName)
                onFinish()
            }
        })
    }

    override fun confirmInformationExport(email: String, listener: Business.ResultListener<Boolean>) {
        val params = ThingApiParams(API_EXPORT_CONFIRM, "1.0")
        params.putPostData("email", email)
        // The confirm call passes the caller's listener straight through and takes no onFinish.
        asyncRequestBoolean(params, listener)
    }

    companion object {
        const val API_EXPORT_REQUEST = "thing.m.user.info.export.request"
        const val API_EXPORT_CONFIRM = "thing.m.user.info.export.confirm"
    }
}
