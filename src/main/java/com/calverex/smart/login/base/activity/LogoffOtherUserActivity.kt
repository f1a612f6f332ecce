/*
 * Logs off the account and returns the app to a fresh login state. The button first goes through
 * privacy authorization when that service is registered, then calls logoff on the login API; only
 * a successful logoff reaches performLogoff. That step resets the fingerprint plugin, starts a
 * logout, clears the activity stack, prepares login, resets the terms agreement flag, relaunches
 * and finishes. Views are looked up through a small cache keyed by id.
 */
package com.calverex.smart.login.base.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login_finger_login_api.FingerService
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService
import com.calverex.smart.privacy.auth.api.IStatusChangeCallback
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import com.calverex.stencil.base.activity.PadStyleAdapter
import unnamed.ActivityStack
import unnamed.BaseActivity
import unnamed.ColorPadStyleAdapter
import unnamed.ErrorMessageUtils
import unnamed.LoginApiProvider
import unnamed.LoginError
import unnamed.PadDeviceChecker
import unnamed.ServiceLocator
import unnamed.ToastUtil
import unnamed.ViewClickUtils
import com.calverex.smart.theme.R as ThemeR

class LogoffOtherUserActivity : BaseActivity() {
    private val thingLogin: IThingLogin = LoginApiProvider.getLoginApi()
    private val agreeTermsKey: String = "user_agree_terms"
    /**
     * Holds views already found by findCachedView, keyed by resource id.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun initData() {
    }

    private fun initView() {
        (findCachedView(R.id.n) as LoadingButton).setText(getString(R.string.z0))
        ViewClickUtils.setOnClick(findCachedView(R.id.n) as LoadingButton?) {
            checkPrivacyAuthorization()
        }
    }

    private fun checkPrivacyAuthorization() {
        // Without a registered privacy service, the check is skipped and logoff proceeds directly.
        // With one, only onSuccess continues, and onError just shows the error.
        val privacyAuthService = ServiceLocator.getService(AbsPrivacyAuthorizationService::class.java.getName()) as AbsPrivacyAuthorizationService?
        if (privacyAuthService != null) {
            privacyAuthService.requestAuthorization(
                object : IStatusChangeCallback {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        ErrorMessageUtils.showError(this@LogoffOtherUserActivity, errorCode, errorMsg)
                    }

                    override fun onSuccess() {
                        requestLoginVerification()
                    }
                }
            )
        } else {
            requestLoginVerification()
        }
    }

    private fun requestLoginVerification() {
        // Errors from logoff are shown and stop the flow; performLogoff runs only from onSuccess.
        thingLogin.logoff(object : ILoginSdkCallback<Any?> {
            override fun onError(e: LoginError) {
                ErrorMessageUtils.showError(this@LogoffOtherUserActivity, e.errorCode, e.message)
            }

            override fun onSuccess(success: Any?) {
                performLogoff()
            }
        })
    }

    private fun performLogoff() {
        // The fingerprint plugin is reset only when both the service and its plugin are available.
        val fingerService = ServiceLocator.getService(FingerService::class.java.getName()) as FingerService?
        if (fingerService != null) {
            val fingerPlugin = fingerService.getFingerPlugin()
            fingerPlugin?.reset()
        }
        // Logout is started but not awaited: the stack is cleared and the activity finishes right
        // away, so the logout result goes to LogoffLoginCallback rather than to this screen.
        thingLogin.logout(LogoffLoginCallback())
        ActivityStack.clear()
        val loginService = ServiceLocator.getServiceManager().getService(AbsLoginEventService::class.java.getName()) as AbsLoginEventService
        val context: Context = ThingSdk.getApplication()
        loginService.prepareLogin(context)
        // Stores false under user_agree_terms, so the saved terms agreement is cleared before the
        // relaunch.
        PreferencesUtil.set(agreeTermsKey, false)
        PadDeviceChecker.relaunch(true, 500L)
        this@LogoffOtherUserActivity.finish()
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return ColorPadStyleAdapter(ThemeR.color.c)
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.y)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        initData()
        initView()
    }

    /**
     * The login API is released before the base class's onDestroy.
     */
    override fun onDestroy() {
        thingLogin.onDestroy()
        super.onDestroy()
    }

    /**
     * Returns the cached view when there is one; otherwise it calls findViewById and caches a
     * non-null result. A missing view is not cached, so it is looked up again on the next call.
     */
    fun findCachedView(i: Int): View? {
        val map: MutableMap<Int, View> = this.viewCache
        var findViewById: View? = map.get(i)
        if (findViewById == null) {
            findViewById = findViewById<View>(i)
            if (findViewById != null) {
                map.put(i, findViewById)
            } else {
                findViewById = null
            }
        }
        return findViewById
    }

    /**
     * Nested rather than inner, so it holds no reference to the finishing activity and shows its
     * toast through the application context. Logout errors are ignored.
     */
    class LogoffLoginCallback : ILoginSdkCallback<Any?> {
        override fun onSuccess(success: Any?) {
            ToastUtil.show(ServiceLocator.getApplication(), ServiceLocator.getApplication().getString(R.string.d))
        }

        override fun onError(e: LoginError) {
        }
    }
}
