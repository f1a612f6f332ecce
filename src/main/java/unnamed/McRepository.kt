package unnamed

import com.calverex.security.vas.setting.alarm_platform.bean.McAgreementBean
import com.calverex.security.vas.setting.alarm_platform.bean.McTypeBean

/**
 * The home's monitoring centre (alarm platform) as the cloud keeps it: its type, whether the home agreed to
 * its service agreement, and the agreeing.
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
}
