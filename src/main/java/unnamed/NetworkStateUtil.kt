package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.NetworkUtil

/** The pairing pages' network checks. */
object NetworkStateUtil {

    /** Whether the phone has a connected network (the SDK's NetworkUtil). */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)
}
