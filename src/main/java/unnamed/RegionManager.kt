package unnamed

import java.util.Locale

/**
 * The cloud region of the app: China for an account with the calling code 86 (or, before anyone
 * logged in, a phone set to China), the international cloud otherwise.
 */
object RegionManager {
    @JvmStatic
    fun getRegion(): Region {
        val user = ThingUserHelper.getUser()
        val china = if (user != null) user.phoneCode == "86" else Locale.getDefault().country == "CN"
        return if (china) Region.CHINA else Region.INTERNATION
    }
}
