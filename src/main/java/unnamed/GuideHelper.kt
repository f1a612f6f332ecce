package unnamed

import com.calverex.smart.android.base.database.StorageHelper

/** The room-tag home's guide is shown once: GuideDialog.show() clears "no_showed_home_room_merge_guide". */
object GuideHelper {
    fun isCanShowGuide(): Boolean = StorageHelper.getBooleanValue("no_showed_home_room_merge_guide", true)
}
