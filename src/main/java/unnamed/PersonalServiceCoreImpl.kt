package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.core.api.IPersonalServiceCore
import com.calverex.smart.personal.core.bean.ServiceBean

/**
 * Passes service queries straight to a PersonalServiceApi that this object creates and owns, along
 * with the home, the type and the listener.
 */
class PersonalServiceCoreImpl : IPersonalServiceCore {
    private val api = PersonalServiceApi()

    override fun queryService(
        homeId: Long,
        type: Int,
        listener: Business.ResultListener<ServiceBean>?
    ) {
        this.api.queryService(homeId, type, listener)
    }
}
