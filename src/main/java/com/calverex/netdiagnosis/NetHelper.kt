/*
 * Reports connectivity from NetworkUtils and treats a null answer as disconnected.
 */
package com.calverex.netdiagnosis

import android.content.Context
import androidx.annotation.Keep
import unnamed.NetworkUtils

@Keep
class NetHelper {
    fun isNetConnected(context: Context): Boolean {
        return NetworkUtils.isNetworkConnected(context) ?: false
    }
}
