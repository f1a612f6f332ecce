/*
 * Extension wrappers that forward to three platform networking calls, annotated @DoNotInline so
 * each stays a separate method behind @RequiresApi.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

/**
 * Kotlin prefers member functions over extensions, so each body calls the platform method instead
 * of recursing into itself.
 */
@RequiresApi
@DoNotInline
internal fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

@RequiresApi
@DoNotInline
internal fun NetworkCapabilities.hasCapability(capability: Int) =
    hasCapability(capability)

@RequiresApi
@DoNotInline
internal fun ConnectivityManager.unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    unregisterNetworkCallback(networkCallback)
