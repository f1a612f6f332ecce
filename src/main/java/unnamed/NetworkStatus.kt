/*
 * Both checks rest on one lookup of the active network's capabilities: any result means connected,
 * and the internet check also needs that capability.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The phone's network: connected at all, and whether the connection reaches the internet. */
object NetworkStatus {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = capabilities(context) != null

    @JvmStatic
    fun isLocalInternetAvailable(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        // No connectivity service, no active network or no capabilities all give null, which both
        // checks read as false.
        return manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
    }
}
