package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/** Runs an action with whether a user is signed in. */
object LoginGate {
    fun check(action: (Boolean) -> Unit) {
        action(ThingHomeSdk.getUserInstance().isLogin)
    }
}
