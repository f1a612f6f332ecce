/*
 * Sends and checks verification codes through the cloud and reports each outcome to the view as a
 * numeric code with a Result. Every send goes through send and every check through verify, and
 * both use answer: a success whose Boolean is true reports the ok code, while a false or null
 * result, or a failure, reports the failed code, with the cloud's error only on failure. The email
 * variants reuse the phone variants unchanged, and the safe-code variants post a bizType. openUrl
 * looks up a help address by key; onDestroy releases the Business instance.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calverex.security.vas.setting.verify.IVertificationInputView
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * The verification code page's cloud calls: sending a code to the account's phone or email (or a
 * safe code for a business), checking it, and the help page for codes that did not arrive. The
 * view hears the outcome by code: 12 sent, 13 not sent, 17 not verified, 18 verified.
 */
class VerificationPresenter(private val context: Context, private val view: IVertificationInputView) {

    private val business = Business()

    /**
     * mode is posted as "type"; the same verify API serves phone, email and safe-code checks.
     */
    fun verifyPhoneCode(countryCode: String?, username: String?, regionCode: String?, code: String, mode: Int) =
        verify(ApiParams(API_CODE_VERIFY, "1.0").apply {
            putPostData("countryCode", countryCode)
            putPostData("account", username)
            putPostData("regionCode", regionCode)
            putPostData("code", code)
            putPostData("type", mode)
        })

    fun verifyEmailCode(countryCode: String?, username: String?, regionCode: String?, code: String, mode: Int) =
        verifyPhoneCode(countryCode, username, regionCode, code, mode)

    fun checkSafeCode(code: String, bizType: String) =
        verify(ApiParams(API_CODE_VERIFY, "1.0").apply {
            putPostData("code", code)
            putPostData("bizType", bizType)
        })

    /**
     * Resending and safe-code sending use the same API; only the posted fields differ.
     */
    fun resendPhoneCode(countryCode: String?, username: String?, mode: Int) =
        send(ApiParams(API_CODE_SEND, "1.0").apply {
            putPostData("countryCode", countryCode)
            putPostData("account", username)
            putPostData("type", mode)
        })

    fun resendEmailCode(countryCode: String?, username: String?, mode: Int) = resendPhoneCode(countryCode, username, mode)

    fun sendSafeCode(username: String?, countryCode: String?, phone: String?, email: String?, bizType: String) =
        send(ApiParams(API_CODE_SEND, "1.0").apply {
            putPostData("account", username)
            putPostData("countryCode", countryCode)
            putPostData("phone", phone)
            putPostData("email", email)
            putPostData("bizType", bizType)
        })

    /** Opens the help page the cloud keeps under [key] in the browser. */
    fun openUrl(key: String) {
        business.asyncRequestString(ApiParams(API_URL_GET, "1.0").apply { putPostData("key", key) },
            object : Business.ResultListener<String> {
                // A failed lookup is ignored, and the view hears nothing.
                override fun onFailure(response: BusinessResponse?, result: String?, apiName: String?) {}

                override fun onSuccess(response: BusinessResponse?, result: String?, apiName: String?) {
                    // An empty or null address opens nothing.
                    if (result.isNullOrEmpty()) return
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(result))
                    // Starts only when some app handles ACTION_VIEW for the address, so
                    // startActivity does not throw ActivityNotFoundException.
                    if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
                }
            })
    }

    fun onDestroy() = business.onDestroy()

    private fun send(params: ApiParams) = business.asyncRequestBoolean(params, answer(12, 13))

    private fun verify(params: ApiParams) = business.asyncRequestBoolean(params, answer(18, 17))

    private fun answer(ok: Int, failed: Int) = object : Business.ResultListener<Boolean> {
        override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) =
            view.onResult(failed, Result(response?.errorCode, response?.errorMsg))

        override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) =
            if (result == true) view.onResult(ok, Result()) else view.onResult(failed, Result())
    }

    private companion object {
        const val API_CODE_SEND = "thing.m.security.code.send"
        const val API_CODE_VERIFY = "thing.m.security.code.verify"
        const val API_URL_GET = "thing.m.security.url.get"
    }
}
