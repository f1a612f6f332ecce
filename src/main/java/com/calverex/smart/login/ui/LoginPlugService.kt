/*
 * Implements the login plug service: logout, navigation to several login-related pages by route
 * name, and an anonymous-login query. Logout shows a global loading dialog and calls LogoutHelper.
 * Both callback branches dismiss the dialog; an error shows a message, while success runs the
 * post-logout cleanup. Page navigation builds a Router request, with a Bundle when the target
 * needs an account or country code.
 */
package com.calverex.smart.login.ui

import android.content.Context
import android.os.Bundle
import com.calverex.smart.base.R
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivityStackHelper
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.LoginApiProvider
import unnamed.LogoutHelper
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.UserManager

@ThingService
public class LoginPlugService : AbsLoginPlugService() {
  public override fun logout(context: Context) {
    // The dialog stays up until one of the callbacks below dismisses it, so each path through the
    // callback must call dismissLoading.
    GlobalLoadingDialog.showLoading(context, R.string.R2)
    LogoutHelper.logout(object : ILogoutCallback {
      override fun onError(errorCode: String, errorMsg: String) {
        GlobalLoadingDialog.dismissLoading()
        ErrorMessageUtils.showError(context, errorCode, errorMsg)
      }

      override fun onSuccess() {
        GlobalLoadingDialog.dismissLoading()
        onLogoutFinished(context)
      }
    })
  }

  public override fun gotoCompleteUserInformation(context: Context) {
    Router.open(Router.create(context, "complete_user_information"))
  }

  public override fun gotoLoginExitExperience(context: Context) {
    Router.open(Router.create(context, "login_exit_experience"))
  }

  public override fun gotoModifyPasswordVerify(context: Context, account: String?) {
    val bundle =
    android.os.Bundle()
    val user = UserManager.getUserModel()
    // With no user model loaded, the safe calls yield null, and countryCode is stored as a null
    // string in the bundle.
    bundle.putString("countryCode", user?.user?.phoneCode)
    bundle.putString("account", account)
    // The viewType value is passed through unchanged for the target screen to read.
    bundle.putInt("viewType", 8)
    Router.open(Router.createWithParams(context, "modifyPasswordVerify", bundle))
  }

  public override fun onInformationExportRequested(context: Context, email: String?) {
    val bundle = Bundle()
    bundle.putString("account", email)
    Router.open(Router.createWithParams(context, "informationPage", bundle))
  }

  public override fun isAnonymousLogin(): Boolean {
    return LoginApiProvider.getAnonymousApi().isAnonymousLogin()
  }

  /**
   * Runs only after a successful logout. It clears the activity stack first, then runs
   * LogoutHelper.afterLogout with the application context, because the caller's context may belong
   * to an activity that was just cleared.
   */
  private fun onLogoutFinished(mContext: Context) {
    ActivityStackHelper.clearOnLogout()
    LogoutHelper.afterLogout(ThingSdk.getApplication())
    // The event service is looked up by its class name. If none is registered, the login event is
    // skipped rather than failing.
    val service = ServiceLocator.getInstance().findService(
            AbsLoginEventService::class.java.getName()
        ) as AbsLoginEventService?
    if (service != null) {
      service.handleLoginEvent(mContext, null)
    }
  }
}
