/*
 * Holds the views of a room's camera page, inflated from family_room_video_page and each looked up
 * once by its id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The views of a room's camera page (layout family_room_video_page). */
class RoomSettingVideoManagerBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val rvDevices: RecyclerView,
    val layoutEmpty: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RoomSettingVideoManagerBinding {
            // The attachToParent flag is passed straight to LayoutInflater, which decides what it
            // returns.
            val root = inflater.inflate(R.layout.family_room_video_page, parent, attachToParent)
            // Each view is found under root with findViewById, only once, here.
            return RoomSettingVideoManagerBinding(
                root,
                root.findViewById(R.id.family_room_video_toolbar),
                root.findViewById(R.id.family_room_video_list),
                root.findViewById(R.id.family_room_video_empty)
            )
        }
    }
}
