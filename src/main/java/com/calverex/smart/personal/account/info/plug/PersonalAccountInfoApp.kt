/*
 * Maps router targets to activities. route first sends a logged-out user asking for
 * "personal_info" to login, unless requestCode is 1. Otherwise it starts the activity registered
 * in activityRoutes. With requestCode -1, some users are redirected to the "account_and_safety"
 * route instead. Both login checks and login launches go through the AbsLoginPlugService that
 * ServiceLocator finds by class name.
 */
package com.calverex.smart.personal.account.info.plug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.account.info.plug.activity.PersonalInfoActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ThingUserProvider
import unnamed.UrlRouter

@ThingRouter
class PersonalAccountInfoApp : UrlRouter() {

    /**
     * If no login service is registered, nothing is launched.
     */
    private fun launchLogin(context: Context) {
        (ServiceLocator.getServiceManager().findServiceByName(
            AbsLoginPlugService::class.java.name
        ) as AbsLoginPlugService?)?.launchLogin(context)
    }

    /**
     * A missing login service counts as logged out.
     */
    private fun isLoggedIn(): Boolean {
        return (ServiceLocator.getServiceManager().findServiceByName(
            AbsLoginPlugService::class.java.name
        ) as AbsLoginPlugService?)?.isLoggedIn() ?: false
    }

    override fun route(context: Context, target: String?, bundle: Bundle?, requestCode: Int) {
        // requestCode 1 skips the login check for this target.
        if (target == ROUTER_PERSONAL_INFO && !isLoggedIn() && requestCode != 1) {
            launchLogin(context)
            return
        }

        if (requestCode == -1 && target == ROUTER_PERSONAL_INFO) {
            val user = ThingUserProvider.getUser()?.user
            val regFrom = user?.regFrom
            val loginName = user?.mobile ?: ""
            val email = user?.email ?: ""
            // A user with empty mobile and empty email is redirected when regFrom is anything but
            // 0 or 1. For example, regFrom 2 redirects and regFrom 0 opens PersonalInfoActivity. A
            // null regFrom also redirects, since null is neither 0 nor 1. A null user always opens
            // the activity.
            if (user != null && TextUtils.isEmpty(loginName) && TextUtils.isEmpty(email) && regFrom != 0 && regFrom != 1) {
               Router.execute(Router.createRequest(context, ROUTER_ACCOUNT_AND_SAFETY))
            } else {
                activityRoutes[target]?.let {
                    val intent = Intent(context, it)
                    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context.
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } else {
            // Targets missing from activityRoutes fall through silently and nothing is started.
            activityRoutes[target]?.let {
                val intent = Intent(context, it)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    companion object {
        private const val ROUTER_PERSONAL_INFO = "personal_info"
        private const val ROUTER_ACCOUNT_AND_SAFETY = "account_and_safety"

        private val activityRoutes: Map<String, Class<out Activity>> = mapOf(
            ROUTER_PERSONAL_INFO to PersonalInfoActivity::class.java,
        )
    }
}
