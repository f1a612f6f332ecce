/*
 * Logs the user out by showing a global loading dialog, clearing local login state and then
 * handing a callback to LogoutHelper.logout. On success the callback dismisses the dialog,
 * finishes every stacked activity plus the one resolved from the context, and asks the login event
 * service to prepare and handle a fresh login. On error it dismisses the dialog and shows the
 * error code and message. Local cleanup resets preferences and the fingerprint manager and may log
 * out of Facebook.
 */
package com.calverex.smart.personal.logout

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login_finger_login_api.FingerService
import com.calverex.smart.personal.logout.api.AbsLogoutService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivityStackHelper
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.RegionChecker
import unnamed.ServiceLocator
import unnamed.FacebookLoginProvider
import unnamed.LogoutHelper
import unnamed.ThingUserProvider

@ThingService
class LogoutServiceImpl : AbsLogoutService() {
    /**
     * Keeps the context given to logout so the callback can finish that activity or show the error
     * on it.
     */
    internal class LogoutCallback(private val context: Context) : ILogoutCallback {
        override fun onSuccess() {
            GlobalLoadingDialog.dismiss()
            ActivityStackHelper.finishAllActivities()
            context.resolveActivity()?.finish()
            // If no login event service is registered, nothing follows the closing of the screens.
            serviceOf(AbsLoginEventService::class)?.apply {
                prepareLogin(ThingSdk.getApplication())
                handleLoginEvent(ThingSdk.getApplication(), null)
            }
        }

        override fun onError(errorCode: String, errorMsg: String) {
            GlobalLoadingDialog.dismiss()
            ErrorMessageUtils.showError(context, errorCode, errorMsg)
        }
    }

    override fun logout(context: Context) {
        GlobalLoadingDialog.show(context)
        // Local cleanup runs before LogoutHelper.logout, so the session user is read while the
        // logout request has not yet been sent.
        logout()
        LogoutHelper.logout(LogoutCallback(context))
    }

    /**
     * Reads the current user twice, so it must run while the session user is still available.
     */
    private fun logout() {
        // 重置用户是否同意隐私协议状态
        PreferencesUtil.set("user_agree_terms", false)
        PreferencesUtil.set("key_speech_websocket_url", "")
        (ServiceLocator.getService(FingerService::class.java.name) as FingerService?)?.let { fingerService ->
            fingerService.getFingerManager().reset()
            val user = ThingUserProvider.getThingUser()?.user
            if (fingerService.getFingerManager().isFingerLoginEnabled() && user != null) {
                fingerService.getFingerManager().saveUser(user)
            }
        }
        // Facebook logout needs both a user and a Facebook login provider, and then runs when
        // regFrom is 5 or the region check fails.
        ThingUserProvider.getThingUser()?.user?.let { user ->
            FacebookLoginProvider.getFacebookLogin()?.let { fb ->
                if (user.regFrom == 5 || !RegionChecker.isInRegion()) {
                    fb.logout()
                }
            }
        }

    }

    companion object
}
