/*
 * Shows a privacy settings permission cell for the camera, asking for that single permission and
 * using the video title and explanation strings as its text.
 */
package com.calverex.smart.privacy.setting.cell

import android.Manifest
import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.PermissionCell

@ArcherCell
class CameraPermissionCell : PermissionCell(Manifest.permission.CAMERA) {
    override fun getIntro(context: Context): String =
        context.getString(com.calverex.smart.R.string.privacy_permission_video_tips)

    override fun getTitle(context: Context): String =
        context.getString(com.calverex.smart.R.string.privacy_permission_video)
}
