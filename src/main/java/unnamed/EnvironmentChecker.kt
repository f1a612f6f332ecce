package unnamed

import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.sdk.ThingSdk

/** Whether the phone can pair now: it needs a network to reach the cloud. */
object EnvironmentChecker {
    @JvmStatic
    fun isSatisfied(): Boolean = NetworkUtil.isNetworkAvailable(ThingSdk.getApplication())
}
