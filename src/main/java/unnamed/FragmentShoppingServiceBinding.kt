/*
 * Inflates scene_shopping_service and hands the dialog its five views as read-only properties, all
 * found once at inflation.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** The package shop dialog's views (layout scene_shopping_service): its picture, title and buttons. */
class FragmentShoppingServiceBinding private constructor(
    val root: View,
    val backgroundImage: ImageView,
    val titleText: TextView,
    val confirmButton: Button,
    val cancelButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentShoppingServiceBinding {
            // The layout is inflated unattached, so root is always the layout's own view. It is
            // added to parent by hand only when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.scene_shopping_service, parent, false)
            if (attachToParent) parent?.addView(root)
            // The views are passed in constructor order, so moving a property means changing this
            // list to match.
            return FragmentShoppingServiceBinding(
                root,
                root.findViewById(R.id.scene_shopping_background),
                root.findViewById(R.id.scene_shopping_title),
                root.findViewById(R.id.scene_shopping_confirm),
                root.findViewById(R.id.scene_shopping_cancel),
            )
        }
    }
}
