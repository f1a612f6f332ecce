/*
 * Binds a whole-house scene row. inflate() builds the row unattached and keeps its name and check
 * views in one holder; this class does not implement ViewBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.example.smarthome.R

/** A row of the whole-house scene manage list (layout item_manual_scene). */
class ItemManualSceneBinding private constructor(
    val root: View,
    val name: TextView,
    val check: CheckBox,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemManualSceneBinding {
            val root = inflater.inflate(R.layout.item_manual_scene, parent, false)
            // With a null parent, the add is skipped even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ItemManualSceneBinding(root, root.findViewById(R.id.manual_scene_name), root.findViewById(R.id.manual_scene_check))
        }
    }
}
