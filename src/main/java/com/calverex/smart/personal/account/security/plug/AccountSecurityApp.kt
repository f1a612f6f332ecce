/*
 * Routes account-and-security targets. route handles "log_off" separately: it asks the user plugin
 * for the domain under biz code "faq" and key "logoff", and opens it through the "thingweb" route
 * when a non-empty domain comes back. Any other target is looked up in activityRoutes and started
 * as an activity carrying the caller's bundle. Targets with no entry are ignored, and requestCode
 * is not used.
 */
package com.calverex.smart.personal.account.security.plug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.android.user.api.IQurryDomainCallback
import com.calverex.smart.personal.account.security.plug.activity.AccountSecurityActivity
import com.calverex.smart.personal.account.security.plug.activity.MultiTerminalLoginActivity
import com.calverex.smart.personal.account.security.plug.activity.MultiTerminalLogoutActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UserPluginProvider
import unnamed.Router
import unnamed.UrlRouter

/**
 * 账号与安全
 */
@ThingRouter
class AccountSecurityApp : UrlRouter() {

    companion object {
        /**
         * Keys are nullable so the nullable target can be used directly as a lookup key; a null
         * target finds no entry and returns early.
         */
        private val activityRoutes: Map<String?, Class<out Activity>> = mapOf(
            "account_and_safety" to AccountSecurityActivity::class.java,
            "multi_terminal_login" to MultiTerminalLoginActivity::class.java,
            "multi_terminal_logout" to MultiTerminalLogoutActivity::class.java,
        )
    }

    override fun route(
        context: Context,
        target: String?,
        bundle: Bundle?,
        requestCode: Int
    ) {
        if (target == "log_off") {
            // If getUser returns null, nothing is queried and nothing opens.
            UserPluginProvider.getUser()
                ?.queryDomainByBizCodeAndKey(
                    "faq",
                    "logoff",
                    object : IQurryDomainCallback {
                        // Errors are dropped, so a failed domain lookup gives the user no feedback
                        // and opens nothing.
                        override fun onError(code: String, error: String) {}

                        override fun onSuccess(domain: String) {
                            if (!TextUtils.isEmpty(domain)) {
                                val args = Bundle().apply {
                                    putString("Uri", domain)
                                    putString("Title", " ")
                                }
                                Router.open(
                                    Router.build(context, "thingweb", args)
                                )
                            }
                        }
                    }
                )
        } else {
            val activityClass = activityRoutes[target] ?: return
            Intent(context, activityClass).apply {
                bundle?.let(::putExtras)
                // A context that is not an Activity has no task of its own, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }
    }
}
