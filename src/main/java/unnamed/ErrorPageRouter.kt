package unnamed

import android.app.Activity
import android.os.Bundle

/**
 * Opens the pairing's failure page (route "activator-search-result" at its failure start, nav type
 * 3) for an error the flow met before a run started; the error type goes along as its failure code.
 */
object ErrorPageRouter {

    @JvmStatic
    fun open(activity: Activity?, errorType: Int) {
        if (activity == null || activity.isFinishing) return
        Router.open(activity, "activator-search-result", Bundle().apply {
            putInt("nav_type", 3)
            putString("failure_code", errorType.toString())
        })
    }
}
