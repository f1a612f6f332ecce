package unnamed

import android.content.Context
import com.calverex.smart.device.list.api.IRelationManager

class FamilyRelationManager: IRelationManager {

    /**
     * lazy caches even a null result, so a missing service is never looked up again for this
     * instance.
     */
    private val homeProxyLazy = lazy { HomeDeviceProxyFactory() }
    private val homeProxy by homeProxyLazy

    private val familyServiceLazy = lazy { FamilyServiceFactory() }
    private val familyService by familyServiceLazy

    override fun hasRolePermission(): Boolean {
        return familyService?.roleManager?.hasRolePermission() ?: false
    }

    override fun checkRoomPermission(context: Context, callback: () -> Unit) {
        // Without the service the callback is never invoked.
        familyService?.roleManager?.checkRoomPermission(context, callback)
    }

    override fun checkHomePermission(context: Context, callback: () -> Unit) {
        familyService?.roleManager?.checkHomePermission(context, callback)
    }

    override fun getRole(): Int {
        // -999 means no family service is available.
        return familyService?.roleManager?.getRole() ?: -999
    }

    override fun getCurrentHomeId(): Long {
        return familyService?.currentHomeId ?: 0
    }

    override fun isHomeAdmin(): Boolean {
        return homeProxy?.isHomeAdmin(getCurrentHomeId()) == true
    }

    override fun isAdminRole(): Boolean {
        return familyService?.roleManager?.isAdmin() ?: false
    }

    /**
     * Whether the whole-house device list lets the user pick devices for its batch actions (check
     * boxes on the rows, the manage button): for the home's owner and admins.
     */
    override fun isEnable(): Boolean = isAdminRole()

    override fun isRestricted(): Boolean {
        // Without the service the user counts as restricted.
        return familyService?.roleManager?.isRestricted() ?: true
    }

    override fun isBusy(): Boolean {
        return familyService?.isCurrentFamilyReady != true
    }
}
