package com.calverex.smart.home.proxy.api

import androidx.fragment.app.FragmentActivity
import unnamed.BaseService

/**
 * What the home activity hands on to the blocks of the home page: the results of permission
 * requests made on it.
 */
abstract class AbsHomeProxyService : BaseService() {
    abstract fun registerPermissionCallback(callback: PermissionResultCallback)

    abstract fun unregisterPermissionCallback(callback: PermissionResultCallback)

    abstract fun dispatchPermissionResult(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
