/*
 * Declares a permission row for the record-audio permission. PermissionCell does the checking,
 * binding and settings navigation, and this class supplies only the row's title and description
 * strings.
 */
package com.calverex.smart.privacy.setting.cell

import android.content.Context
import com.calverex.smart.R
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.PermissionCell

@ArcherCell
class RecordAudioPermissionCell :
    PermissionCell(arrayOf(android.Manifest.permission.RECORD_AUDIO)) {
    override fun getTitle(context: Context): String {
        return context.getString(R.string.privacy_permission_audio)
    }

    override fun getIntro(context: Context): String {
        return context.getString(R.string.privacy_permission_audio_tips)
    }

}
