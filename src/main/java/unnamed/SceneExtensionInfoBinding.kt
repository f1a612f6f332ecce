/*
 * Inflates the dialog's layout once and finds each of its views by id, so callers reach the
 * toolbar, the setting cell and the rename, copy and delete texts through fields instead of
 * repeated lookups. The private constructor leaves inflate as the only way to get a binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The scene editor's extension info dialog's views (layout scene_extension_info). */
class SceneExtensionInfoBinding private constructor(
    val root: View,
    val toolbarContainer: ToolbarContainer,
    val settingCell: ThingCommonCell,
    val extraActionView: View,
    val tvRename: TextView,
    val tvCopy: TextView,
    val tvDelete: TextView,
) {
    /** The dialog's tool bar. */
    class ToolbarContainer(val toolbar: ThingCommonToolbar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneExtensionInfoBinding {
            // When a parent is given and attachToParent is true, LayoutInflater returns the parent
            // rather than the layout's root, so the lookups below then search the parent's whole
            // tree.
            val root = inflater.inflate(R.layout.scene_extension_info, parent, attachToParent)
            return SceneExtensionInfoBinding(
                root,
                ToolbarContainer(root.findViewById(R.id.scene_extension_toolbar)),
                root.findViewById(R.id.scene_extension_setting),
                root.findViewById(R.id.scene_extension_extra_actions),
                root.findViewById(R.id.scene_extension_rename),
                root.findViewById(R.id.scene_extension_copy),
                root.findViewById(R.id.accessory_delete),
            )
        }
    }
}
