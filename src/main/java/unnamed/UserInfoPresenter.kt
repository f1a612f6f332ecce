/*
 * Drives the guest-mode page. On construction it hands the view two feature entries;
 * startExperience then runs an anonymous login whose callback either announces the login and moves
 * to home, or shows the cloud's error. The anonymous API is held from construction until onDestroy
 * releases it.
 */
package unnamed

import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.R
import com.calverex.smart.login.base.activity.UserInfoCompleteActivity
import com.calverex.smart.login.base.bean.ExperienceFeatureItemBean
import com.calverex.smart.login.base.view.IUserInfoCompleteView
import com.calverex.smart.login.core.api.IThingAnonymous
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Guest (experience) mode: lists what it offers, and starts it with a login without an account;
 * the login event goes out as after any login, then home opens.
 */
class UserInfoPresenter(private val activity: UserInfoCompleteActivity, private val view: IUserInfoCompleteView) {
    private val anonymous: IThingAnonymous = LoginApiProvider.getAnonymousApi()

    /**
     * Runs while the presenter is being built, so the view passed in must already be able to show
     * the features.
     */
    init {
        view.showExperienceFeatures(arrayListOf(
            ExperienceFeatureItemBean(R.drawable.ic_launcher, activity.getString(R.string.experience_feature_device),
                activity.getString(R.string.experience_feature_device_desc)),
            ExperienceFeatureItemBean(R.drawable.ic_launcher, activity.getString(R.string.experience_feature_scene),
                activity.getString(R.string.experience_feature_scene_desc)),
        ))
    }

    fun startExperience() {
        // Loading is shown through the activity but hidden through the view; both outcomes of the
        // callback hide it.
        activity.showLoading()
        anonymous.requestLogin(object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                (ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?)?.onLogin()
                // Home opens only after the login event service has been told, and this page then
                // finishes.
                view.navigateToHome()
                activity.finish()
            }

            // On failure the page stays open and shows the failure's error code and message.
            override fun onError(failure: LoginError) {
                view.hideLoading()
                ErrorMessageUtils.showError(activity, failure.errorCode, failure.message)
            }
        })
    }

    fun onDestroy() {
        // Releases the anonymous login API held since construction; meant for when the page is
        // destroyed.
        anonymous.onDestroy()
    }
}
