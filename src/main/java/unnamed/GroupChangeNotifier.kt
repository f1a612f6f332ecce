package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomepageService

/** Tells the home page that a group's devices changed, so its device list loads again. */
object GroupChangeNotifier {

    @JvmStatic
    fun dispatch(groupId: Long) {
        serviceOf<AbsHomepageService>()?.onFamilyDevsChanged()
    }
}
