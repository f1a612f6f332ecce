package unnamed

import com.calverex.smart.sdk.api.IThingUser
import com.calverex.smart.home.sdk.ThingHomeSdk

/** The signed-in user's account (null before the SDK has a user instance). */
object CurrentUserProvider {
    fun getUserModel(): IThingUser? = ThingHomeSdk.getUserInstance()

    fun getUserInstance(): IThingUser? = ThingHomeSdk.getUserInstance()
}
