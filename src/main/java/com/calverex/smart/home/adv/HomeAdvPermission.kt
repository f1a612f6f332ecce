package com.calverex.smart.home.adv

import android.content.Context
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * Runs [onAdmin] when the user may change the current home (owner or admin); a restricted role gets
 * the no-permission dialog instead. Without a family service nothing runs.
 */
fun adminWithRestrictionCheck(context: Context, onAdmin: () -> Unit) {
    val roleManager = serviceOf<AbsFamilyService>()?.roleManager ?: return
    if (roleManager.isRestricted()) {
        roleManager.showNoPermissionDialog(context, null)
    } else {
        onAdmin()
    }
}

/** As [adminWithRestrictionCheck], on the context at hand. */
@JvmName("adminWithRestrictionCheckOn")
fun Context.adminWithRestrictionCheck(action: () -> Unit) = adminWithRestrictionCheck(this, action)

/** The device list's name for [adminWithRestrictionCheck] (owner or admin runs [onAdmin]). */
fun adminCheck(context: Context, onAdmin: () -> Unit) = adminWithRestrictionCheck(context, onAdmin)
