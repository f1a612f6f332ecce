/*
 * Turns the cloud's authorization state into two cards for the view and sends the user's card
 * choices back to the privacy authorization service. setAuthData fixes the card states, and
 * submitAuthChoices maps them by TYPE_DATA and TYPE_PUSH to authorization types. The activity
 * finishes once the service confirms the save, or at once when no service is found.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.calverex.smart.R
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService
import com.calverex.smart.privacy.auth.api.IStatusChangeCallback
import com.calverex.smart.privacy.setting.bean.AuthChoiceBean
import com.calverex.smart.privacy.setting.bean.AuthState
import com.calverex.smart.privacy.setting.view.IPrivacyAdvancedView
import com.calverex.smart.sdk.bean.privacy.AuthorizationType
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean

/**
 * The pre-authorization page's logic: the data-use and marketing-push cards from the cloud's
 * authorization state (marketing push is offered only with data use), and the user's choices sent
 * to the privacy authorization service, which closes the page once they are kept.
 */
class AuthPresenter(private val context: Context, private var view: IPrivacyAdvancedView?) {

    /**
     * Looked up again on each read, so a service registered later is still found.
     */
    private val service: AbsPrivacyAuthorizationService?
        get() = ServiceLocator.getService(AbsPrivacyAuthorizationService::class.java.name) as AbsPrivacyAuthorizationService?

    fun onAuthDataMissing() {
        L.w(TAG, "no authorization state handed in: every card starts unchecked")
    }

    fun setAuthData(bean: PrivacyAuthorizationBean?) {
        val status = bean?.statusMap ?: emptyMap()
        val data = if (status[AuthorizationType.DATA_AUTHORIZATION] == true) AuthState.CHECKED else AuthState.UNCHECKED
        // The push card depends on data use: with data true and push false the cards are CHECKED
        // and UNCHECKED; with data missing or false, push is DISABLED whatever its own value.
        val push = when {
            data == AuthState.UNCHECKED -> AuthState.DISABLED
            status[AuthorizationType.MARKETING_PUSH] == true -> AuthState.CHECKED
            else -> AuthState.UNCHECKED
        }
        view?.showAuthChoices(listOf(
            AuthChoiceBean(TYPE_DATA, context.getString(R.string.data_authorization_title),
                context.getString(R.string.data_authorization_intro), data),
            AuthChoiceBean(TYPE_PUSH, context.getString(R.string.ad_push_title),
                context.getString(R.string.ad_push_intro), push),
        ))
    }

    fun submitAuthChoices(choices: List<AuthChoiceBean>) {
        val map = HashMap<AuthorizationType, Boolean>()
        choices.forEach {
            // Cards of any other type are skipped and send nothing.
            val type = when (it.type) {
                TYPE_DATA -> AuthorizationType.DATA_AUTHORIZATION
                TYPE_PUSH -> AuthorizationType.MARKETING_PUSH
                else -> return@forEach
            }
            // Only CHECKED sends true; UNCHECKED and DISABLED both send false.
            map[type] = it.authState == AuthState.CHECKED
        }
        val authService = service
        if (authService == null) {
            // Without the service the page closes with nothing saved.
            close()
            return
        }
        authService.updatePrivacyAuthorizationStatus2(map, object : IStatusChangeCallback {
            override fun onSuccess() {
                close()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                // On failure the error is shown and the page stays open for another try.
                ErrorMessageUtils.showError(context, errorCode, errorMsg)
            }
        })
    }

    /**
     * Finishes only when the context is an activity; otherwise nothing happens.
     */
    private fun close() {
        (context as? Activity)?.finish()
    }

    fun onDestroy() {
        view = null
    }

    companion object {
        private const val TAG = "AuthPresenter"
        const val TYPE_DATA = "dataAuthorization"
        const val TYPE_PUSH = "marketingPush"
    }
}
