/*
 * Inflates the scene validating layout and looks up its animation view and two texts once, passing
 * them to the private constructor as fixed fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R

/** The scene validating dialog's views (layout dialog_scene_validating). */
class DialogValidatingBinding private constructor(
    val root: View,
    val animationView: View,
    val sceneNameText: TextView,
    val actionText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogValidatingBinding {
            // The attach flag goes to the inflater: when true with a parent, LayoutInflater
            // returns the parent, so root and the lookups cover the parent's tree.
            val root = inflater.inflate(R.layout.dialog_scene_validating, parent, attachToParent)
            return DialogValidatingBinding(
                root,
                root.findViewById(R.id.scene_validating_animation),
                root.findViewById(R.id.scene_validating_name),
                root.findViewById(R.id.scene_validating_action),
            )
        }
    }
}
