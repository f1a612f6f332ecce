package unnamed

import com.calverex.smart.sdk.api.IThingUser
import com.calverex.smart.home.sdk.ThingHomeSdk

/** The account the app is logged in with (null before the SDK has a user instance). */
object LoginUserProvider {
    fun getUserModel(): IThingUser? = ThingHomeSdk.getUserInstance()

    fun getUserInstance(): IThingUser? = ThingHomeSdk.getUserInstance()
}
