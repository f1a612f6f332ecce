package unnamed

import android.app.Activity
import android.os.Bundle

/** Opens the login part's pages that bind an e-mail or phone number to the account, or verify it first. */
object AccountBindNavigator {
    /** The bind page (route change_phone_email) for a phone number or an e-mail. */
    fun openBind(activity: Activity, mobile: Boolean, from: String?) {
        Router.open(Router.build(activity, "change_phone_email", extras(mobile)))
    }

    /** The account check (route changeAccountVerify) before a bound phone number or e-mail changes. */
    fun openSecurityCheck(activity: Activity, mobile: Boolean) {
        Router.open(Router.build(activity, "changeAccountVerify", extras(mobile)))
    }

    private fun extras(mobile: Boolean) = Bundle().apply { putString("changeType", if (mobile) "mobile" else "email") }
}
