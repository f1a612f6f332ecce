package com.calverex.smart.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.ServiceLocator

/**
 * Network state of the phone, read from the ConnectivityManager of the app's context.
 */
object ThingNetworkUtils {

    /** True while the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = ServiceLocator.getApplication()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
