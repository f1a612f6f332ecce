/*
 * Wraps the homepage api PermissionResultCallback so it can be registered as the home proxy's
 * PermissionResultCallback type, forwarding the four-argument result call unchanged. Equality and
 * hash delegate to the wrapped callback, so a proxy built at unregistration compares equal to the
 * one built at registration.
 */
package com.calverex.smart.homepage.trigger

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.home.proxy.api.PermissionResultCallback

/**
 * Permission result callback proxy
 */
internal class PermissionCallbackProxy(
    private val callback: com.calverex.smart.homepage.trigger.api.listener.PermissionResultCallback
) : PermissionResultCallback {
    override fun equals(other: Any?): Boolean {
        return if (other is PermissionCallbackProxy) {
            other.callback == callback
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        callback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }
}
