/*
 * Maps short route keys to login-module activities and starts the matching screen. Optional extras
 * are attached to the Intent. It picks between startActivity and startActivityForResult based on
 * the request code and on whether the caller's context is an Activity. Keys that are not in the
 * table are ignored without an error.
 */
package com.calverex.smart.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.login.ui.activity.ChangeAccountVerifyActivity
import com.calverex.smart.login.ui.activity.ChangeMobileEmailActivity
import com.calverex.smart.login.ui.activity.ChangePasswordActivity
import com.calverex.smart.login.ui.activity.CompleteInformationActivity
import com.calverex.smart.login.ui.activity.ForgetPasswordActivity
import com.calverex.smart.login.ui.activity.LoginActivity
import com.calverex.smart.login.ui.activity.PasswordVerifyActivity
import com.calverex.smart.login.ui.activity.RegisterActivity
import com.calverex.smart.login.ui.activity.SetPasswordActivity
import com.calverex.smart.login.ui.activity.VerifyAccountActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UrlRouter

@ThingRouter
public class LoginModuleApp : UrlRouter() {
  /**
   * Keys are matched exactly and are case-sensitive, so "Login" finds nothing; a null urlBuilder
   * also finds nothing.
   */
  private val activityMap: Map<String?, Class<out Activity?>?> = mapOf(
    "login" to LoginActivity::class.java,
    "registernew" to RegisterActivity::class.java,
    "modifyPasswordVerify" to VerifyAccountActivity::class.java,
    "modifyPasswordSet" to SetPasswordActivity::class.java,
    "forgotPassword" to ForgetPasswordActivity::class.java,
    "completeInformation" to CompleteInformationActivity::class.java,
    "change_phone_email" to ChangeMobileEmailActivity::class.java,
    "changeAccountVerify" to ChangeAccountVerifyActivity::class.java,
    "modifyPassword" to ChangePasswordActivity::class.java,
    "verifyPassword" to PasswordVerifyActivity::class.java,
  )

  public override fun route(
    context: Context,
    urlBuilder: String?,
    compatParams: Bundle?,
    requestCode: Int,
  ) {
    var activity: Class<out Activity?>? = null
    activity = activityMap.get(urlBuilder)
    // An unknown or null key leaves activity null, so route returns without starting anything.
    if (activity != null) {
      val intent =
      android.content.Intent(context, activity)
      if (compatParams != null) {
        intent.putExtras(compatParams)
      }
      val isActivity = context is Activity
      if (!isActivity) {
        // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
        intent.addFlags(268435456)
      }
      // startActivityForResult exists only on Activity, so a non-activity context always falls
      // back to startActivity and the request code is dropped. For example, route(activity,
      // "login", null, 5) starts the screen for result 5, while the same call with an application
      // context starts it in a new task with no result.
      if (requestCode == 0 || !isActivity) {
        context.startActivity(intent)
      } else {
        (context as Activity).startActivityForResult(intent, requestCode)
      }
    }
  }
}
