package unnamed

import com.calverex.smart.sdk.ThingSdk

/** The app's string of a resource id. */
object StringResolver {
    @JvmStatic
    fun resolve(resId: Int): String = ThingSdk.getApplication().getString(resId)

    fun getString(resId: Int): String = resolve(resId)
}
