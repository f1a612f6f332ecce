/*
 * Fans permission results out to registered callbacks. Blocks register and unregister through this
 * service, and dispatchPermissionResult forwards each result, with its activity, request code,
 * permissions and grant results, to every callback in registration order.
 */
package com.calverex.smart.home.proxy

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.home.proxy.api.AbsHomeProxyService
import com.calverex.smart.home.proxy.api.PermissionResultCallback
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the permission callbacks of the home's blocks (each once) and hands them the home
 * activity's permission results.
 */
@ThingService
class HomeProxyService : AbsHomeProxyService() {
    /**
     * Copy-on-write, so a callback that unregisters itself or others during dispatch does not
     * break the loop; the running pass still covers the snapshot taken when it started.
     */
    private val callbacks = CopyOnWriteArrayList<PermissionResultCallback>()

    override fun registerPermissionCallback(callback: PermissionResultCallback) {
        // addIfAbsent compares with equals, so registering the same callback twice keeps one
        // entry, and it is called once per result.
        callbacks.addIfAbsent(callback)
    }

    override fun unregisterPermissionCallback(callback: PermissionResultCallback) {
        callbacks.remove(callback)
    }

    override fun dispatchPermissionResult(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        callbacks.forEach { it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults) }
    }
}
