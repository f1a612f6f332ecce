package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/** The signed-in user's id (null while no one is signed in). */
class UserIdProvider {
    fun getUserId(): String? = ThingHomeSdk.getUserInstance()?.user?.uid
}
