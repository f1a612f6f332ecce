/*
 * Resolves a domain with NetworkUtils and returns the addresses found under the result map's
 * "remoteInet" key.
 */
package com.calverex.netdiagnosis

import androidx.annotation.Keep
import java.net.InetAddress
import unnamed.NetworkUtils

@Keep
class DomainHelper {

    fun parse(domain: String): Array<InetAddress>? {
        val map = NetworkUtils.resolveDomain(domain)
        val remoteInet = map["remoteInet"] as Array<InetAddress>
        // This cast still runs, so a non-String entry here throws.
        val useTime = map["useTime"] as String
        return remoteInet
    }
}
