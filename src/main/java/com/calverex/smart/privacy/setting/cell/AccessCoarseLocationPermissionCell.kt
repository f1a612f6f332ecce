/*
 * Shows a privacy settings permission cell for coarse location, passing only that permission to
 * the shared permission cell base and supplying the title and explanation text from string
 * resources.
 */
package com.calverex.smart.privacy.setting.cell

import android.Manifest
import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.PermissionCell

@ArcherCell
class AccessCoarseLocationPermissionCell :
    PermissionCell(Manifest.permission.ACCESS_COARSE_LOCATION) {
    override fun getIntro(context: Context): String =
        context.getString(com.calverex.smart.R.string.privacy_permission_location_tips)

    override fun getTitle(context: Context): String =
        context.getString(com.calverex.smart.R.string.privacy_permission_location)
}
