/*
 * Drives the guest-mode exit page: it checks whether the user is a guest, counts the devices of
 * the current home, and logs the guest out. The device count goes back to the hosting
 * ExperienceExitActivity. The logout runs through the login API fetched at construction, with the
 * loading indicator shown until either callback answers. onDestroy releases that API.
 */
package unnamed

import android.app.Activity
import com.calverex.smart.api.loginapi.LoginUserService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.base.activity.ExperienceExitActivity
import com.calverex.smart.login.base.view.IExperienctExitView
import com.calverex.smart.login.core.api.IThingLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.sdk.ThingSdk

/**
 * Leaving guest (experience) mode: how many devices the guest added (they go with the guest
 * account), and the exit itself: the guest is logged out and the login chooser opens.
 */
class ExperiencePresenter(private val activity: Activity, private val view: IExperienctExitView) {
    private val thingLogin: IThingLogin = LoginApiProvider.getLoginApi()

    /** Only a guest has devices to lose. */
    fun shouldQueryDeviceCount(): Boolean =
        (ServiceLocator.getService(LoginUserService::class.java.name) as LoginUserService?)?.isExperienceUser() == true

    /**
     * Any exception from the SDK is caught and passed on as a failed Result. Without a family
     * service the home id 0 is asked. The result reaches the page only when the activity is an
     * ExperienceExitActivity.
     */
    fun queryDeviceCount() {
        val count = runCatching {
            ThingHomeSdk.getDataInstance().getHomeDeviceList(serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L).size
        }
        (activity as? ExperienceExitActivity)?.onDeviceCountResult(count.map { it as Int? })
    }

    fun exitExperience() {
        view.showLoading()
        thingLogin.logout(object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                // Every open activity is closed before login is prepared with the application
                // context; only then does this activity finish itself.
                ActivityStack.finishAll()
                val loginService = ServiceLocator.getService(AbsLoginEventService::class.java.name) as AbsLoginEventService?
                loginService?.prepareLogin(ThingSdk.getApplication())
                activity.finish()
            }

            // On failure the user stays on this page and sees the error code and message.
            override fun onError(failure: LoginError) {
                view.hideLoading()
                ErrorMessageUtils.showError(activity, failure.errorCode, failure.message)
            }
        })
    }

    fun onDestroy() {
        thingLogin.onDestroy()
    }
}
