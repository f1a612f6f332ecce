package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.core.business.ParentAuthorizeInfo

/** The cloud's parental authorization of the signed-in account (the API name is this app's own: no line of the tree gives one). */
class ParentAuthorizeRequest : Business() {

    fun queryParentAuthorizeInfo(listener: Business.ResultListener<ParentAuthorizeInfo>) {
        asyncRequest(ThingApiParams("thing.m.parent.authorize.query", "1.0"), ParentAuthorizeInfo::class.java, listener)
    }
}
