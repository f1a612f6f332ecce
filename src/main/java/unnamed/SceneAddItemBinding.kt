package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** A scene list's "add" row (layout scene_add_item): its icon and title; the whole row takes the tap. */
class SceneAddItemBinding private constructor(
    val root: View,
    val layoutAdd: View,
    val ivIcon: ImageView,
    val tvTitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneAddItemBinding {
            val root = inflater.inflate(R.layout.scene_add_item, parent, attachToParent)
            return SceneAddItemBinding(root, root, root.findViewById(R.id.scene_add_icon), root.findViewById(R.id.scene_add_title))
        }
    }
}
