/*
 * Keeps one shared, duplicate-free list of permission-result callbacks, reached through the lazily
 * created INSTANCE. Callbacks are matched by equals on register and unregister. Readers get the
 * live list rather than a snapshot.
 */
package com.calverex.smart.homepage.trigger.manager

import androidx.core.app.ActivityCompat

class PermissionResultCallbackManager private constructor() {

    private val permissionResultCallbacks = ArrayList<ActivityCompat.OnRequestPermissionsResultCallback>()

    val hasCallback: Boolean
        get() = permissionResultCallbacks.isNotEmpty()

    /**
     * The returned list is the mutable backing list, so changes made after this call are visible
     * through it.
     */
    fun getRequestPermissionsResultCallbackList(): List<ActivityCompat.OnRequestPermissionsResultCallback> {
        return permissionResultCallbacks
    }

    fun registerRequestPermissionsResultCallback(listener: ActivityCompat.OnRequestPermissionsResultCallback) {
        if (!permissionResultCallbacks.contains(listener)) {
            permissionResultCallbacks.add(listener)
        }
    }

    fun unregisterRequestPermissionsResultCallback(listener: ActivityCompat.OnRequestPermissionsResultCallback) {
        if (permissionResultCallbacks.contains(listener)) {
            permissionResultCallbacks.remove(listener)
        }
    }

    companion object Initializer {
        val INSTANCE: PermissionResultCallbackManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            PermissionResultCallbackManager()
        }
    }
}
