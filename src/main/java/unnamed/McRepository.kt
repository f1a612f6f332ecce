package unnamed

import com.calverex.security.vas.setting.alarm_platform.bean.McAgreementBean
import com.calverex.security.vas.setting.alarm_platform.bean.McSettingValueBean
import com.calverex.security.vas.setting.alarm_platform.bean.McTypeBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.homearmed.setting.bean.MonitorServiceStateBean

/**
 * The home's monitoring centre (alarm platform) as the cloud keeps it: its type, whether the home agreed to
 * its service agreement, and the agreeing; the home's hosting service, the service's setting values and the
 * monitoring centre's service state (on when 2), which the professional monitoring skill page shows and switches.
 */
class McRepository {
    suspend fun getType(homeId: Long): Resource2<McTypeBean> =
        vasCall(vasParams("thing.m.security.mc.type.get", homeId), McTypeBean::class.java)

    suspend fun getAgreement(homeId: Long, type: Int): Resource2<McAgreementBean> =
        vasCall(vasParams("thing.m.security.mc.agreement.get", homeId).apply { putPostData("type", type) }, McAgreementBean::class.java)

    /** Agrees to the agreement of the monitoring centre [type] for the home. */
    suspend fun getAgreementStatus(homeId: Long, type: Int): Resource2<Boolean> =
        vasCall(vasParams("thing.m.security.mc.agreement.sign", homeId).apply { putPostData("type", type) }, Boolean::class.javaObjectType)

    /** Checks [pwd], the password of the home's monitoring centre [type], for the member [userName]. */
    suspend fun checkPassword(homeId: Long, type: Int, pwd: String, userName: String?): Resource<Boolean> =
        vasCall(vasParams(ThingSecurityBaseSdk.API_PASSWORD_VERIFY, homeId).apply {
            putPostData("type", type)
            putPostData("password", pwd)
            putPostData("userName", userName)
        }, Boolean::class.javaObjectType).let { Resource(it.status, it.data, it.message, it.code) }

    suspend fun hostingService(homeId: Long): Resource2<HostingServiceBean> = HostingRepository().hostingService(homeId)

    suspend fun mcSettingValue(homeId: Long, version: String, type: Int): Resource2<McSettingValueBean> =
        vasCall(mcParams("thing.m.security.mc.setting.value.get", homeId, version).apply { putPostData("type", type) },
            McSettingValueBean::class.java)

    suspend fun monitorState(homeId: Long): Resource2<MonitorServiceStateBean> =
        vasCall(vasParams("thing.m.security.mc.service.state.get", homeId), MonitorServiceStateBean::class.java)

    /** Switches the home's monitoring centre service on or off. */
    suspend fun switchMonitor(homeId: Long, version: String, on: Boolean): Resource2<Boolean> =
        vasCall(mcParams("thing.m.security.mc.service.switch", homeId, version).apply { putPostData("enabled", on) },
            Boolean::class.javaObjectType)

    private fun mcParams(api: String, homeId: Long, version: String) = ApiParams(api, version).apply {
        setGid(homeId)
        putPostData("homeId", homeId)
    }
}
