package unnamed

import com.calverex.smart.home.sdk.bean.HomeBean

/** Who may change a home's emergency contacts: its owner and its admins (role 1 and up, as the family service counts them). */
object EmergencyPermission {
    @JvmStatic
    fun canEdit(home: HomeBean?): Boolean = (home?.role ?: -1) >= 1
}
