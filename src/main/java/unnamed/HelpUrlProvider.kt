/*
 * Asks the pairing core for the customer service config. When the config arrives, customServiceUrl
 * is read from its JSON and passed to the callback. The callback is skipped on failure, on
 * unparsable JSON and when the URL is empty.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import org.json.JSONObject

/** The pairing help's address: the customer service link the cloud gives ("customServiceUrl"), handed on when it comes. */
object HelpUrlProvider {

    fun observe(callback: (String) -> Unit) {
        ThingActivatorCoreKit.commonBizOpt.requestCustomServiceConfig(object : Business.ResultListener<String> {
            // Failures are dropped and the callback is not called.
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {}

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                val url = try {
                    // A null result becomes an empty string, which JSONObject rejects with an
                    // exception, so it also ends as an empty URL. optString gives an empty string
                    // when the key is missing.
                    JSONObject(bizResult ?: "").optString("customServiceUrl")
                } catch (e: Exception) {
                    ""
                }
                if (url.isNotEmpty()) callback(url)
            }
        })
    }
}
