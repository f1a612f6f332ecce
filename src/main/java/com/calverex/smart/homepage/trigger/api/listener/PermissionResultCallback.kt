package com.calverex.smart.homepage.trigger.api.listener

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

/**
 * this callback to dispatch the permission result
 *
 * @param target the target the permission result belongs to
 */
@Deprecated(
    message = "This file has been deprecated. Please use the latest business logic code for modifying business logic or SAAS/KA customization.",
)
/**
 * target is the c this result belongs to. It is fixed at construction and exposed as a public val.
 */
abstract class PermissionResultCallback(val target: FragmentActivity) :
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Redeclared abstract so a subclass must implement the platform signature as well as the
     * overload below, which also receives a c.
     */
    abstract override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )

    /**
     * onRequestPermissionsResult
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    abstract fun onRequestPermissionsResult(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )
}
