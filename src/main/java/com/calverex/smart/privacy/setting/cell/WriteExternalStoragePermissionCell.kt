/*
 * Declares a permission row for media storage access and supplies only its title and description
 * strings to PermissionCell. The permission to check is chosen once, by getStoragePermission,
 * while the superclass constructor arguments are built.
 */
package com.calverex.smart.privacy.setting.cell

import android.Manifest
import android.content.Context
import android.os.Build
import com.calverex.smart.R
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.PermissionCell
import kotlin.jvm.JvmStatic

@ArcherCell
class WriteExternalStoragePermissionCell :
    PermissionCell(arrayOf(getStoragePermission())) {
    override fun getTitle(context: Context): String {
        return context.getString(R.string.privacy_permission_access_storage)
    }

    override fun getIntro(context: Context): String {
        return context.getString(R.string.privacy_permission_photo_tips)
    }

    companion object {
        @JvmStatic
        fun getStoragePermission(): String {
            // On API level 33 and above READ_MEDIA_IMAGES is checked; below that, for example on
            // level 30, WRITE_EXTERNAL_STORAGE is checked.
            return if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
    }
}
