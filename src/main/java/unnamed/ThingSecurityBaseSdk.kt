package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/**
 * The security cloud calls of the value-added service pages: a home's passwords (type 2: the
 * home's security code). queryPassword answers "" when none is set.
 */
class ThingSecurityBaseSdk : Business() {
    fun queryPassword(homeId: Long, type: Int, listener: Business.ResultListener<String>) {
        asyncRequestString(ApiParams(API_PASSWORD_QUERY, "1.0").apply {
            setGid(homeId)
            putPostData("type", type)
        }, listener)
    }

    companion object {
        const val API_PASSWORD_QUERY = "thing.m.security.password.query"
        const val API_PASSWORD_SET = "thing.m.security.password.set"
        const val API_PASSWORD_VERIFY = "thing.m.security.password.verify"
    }
}
