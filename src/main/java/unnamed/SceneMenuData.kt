package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.popover.ThingCommonListPopover
import com.example.smarthome.R

/** An entry of a scene card's menu. */
enum class SceneMenuItem {
    EDIT_SCENE_DETAIL,
    DELAY_EXECUTION,
    CANCEL_DELAYED_EXECUTION
}

/** A scene card menu's entries, in order, each with what it does to the scene (by id). */
class SceneMenuData(val actions: LinkedHashMap<SceneMenuItem, (String) -> Unit>)

/** A popover entry: its icon and text. */
typealias PopoverOption = ThingCommonPopoverOption

/** The scene card menu's views (layout scene_menu_popup): its popover list. */
class SceneMenuBinding private constructor(val root: View) {
    val popover: ThingCommonListPopover = root.findViewById(R.id.scene_menu_popover)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: android.view.ViewGroup?, attach: Boolean): SceneMenuBinding =
            SceneMenuBinding(inflater.inflate(R.layout.scene_menu_popup, parent, attach))
    }
}
