package com.calverex.smart.home.proxy.api

import androidx.fragment.app.FragmentActivity

/** Gets the result of a permission request made on the home activity. */
interface PermissionResultCallback {
    fun onRequestPermissionsResult(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
