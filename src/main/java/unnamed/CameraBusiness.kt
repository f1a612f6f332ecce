package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/** The cameras' cloud calls: the home's privacy shielding (all the home's cameras covered, or not). */
class CameraBusiness : Business() {
    fun switchPrivacyShielding(homeId: Long, open: Boolean, listener: ResultListener<Boolean>?) {
        val params = ApiParams(API_PRIVACY_SHIELDING, "1.0")
        params.gid = homeId
        params.putPostData("homeId", homeId)
        params.putPostData("open", open)
        asyncRequest(params, Boolean::class.java, listener)
    }

    private companion object {
        const val API_PRIVACY_SHIELDING = "thing.m.ipc.privacy.shielding.switch"
    }
}
