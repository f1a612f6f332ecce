package unnamed

import android.os.Bundle

/** A page to open once (a route or a link, with its extras); isConsumed marks it opened. */
class RouterEvent(private val route: String, private val params: Bundle? = null) {
    var isConsumed = false

    fun route(): String = route

    fun params(): Bundle? = params
}
