package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Whether the phone has a network connection now. */
object NetworkStatusChecker {
    @JvmStatic
    fun check(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
