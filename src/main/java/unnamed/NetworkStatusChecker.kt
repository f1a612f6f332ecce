package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.NetworkUtil

/** Whether the phone has a network connection now (the SDK's NetworkUtil). */
object NetworkStatusChecker {
    @JvmStatic
    fun check(context: Context): Boolean = NetworkUtil.networkAvailable(context)
}
