/*
 * Inflates the scene name dialog's layout on its own and pairs the root with the name input found
 * in it by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.example.smarthome.R

/** The scene name dialog's view (layout scene_name_dialog): the name field. */
class SceneNameDialogBinding private constructor(val root: View, val etSceneName: ThingCommonClearEditText) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SceneNameDialogBinding {
            // A null parent with attach false returns the inflated root unattached, for the caller
            // to place.
            val root = inflater.inflate(R.layout.scene_name_dialog, null, false)
            return SceneNameDialogBinding(root, root.findViewById(R.id.scene_name_dialog_input))
        }
    }
}
