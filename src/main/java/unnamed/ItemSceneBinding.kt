/*
 * Inflates item_scene and passes its root with the title, image box and image views, each looked
 * up once, into the private constructor. It does not implement ViewBinding, so the root is just a
 * plain property.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** View binding of a large space card's scene (layout item_scene): its title, image box and icon. */
class ItemSceneBinding private constructor(
    val root: View,
    val title: TextView,
    val rlImage: View,
    val image: SimpleDraweeView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSceneBinding {
            val view = inflater.inflate(R.layout.item_scene, parent, false)
            // A null parent quietly skips attaching, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return ItemSceneBinding(view, view.findViewById(R.id.scene_card_title),
                view.findViewById(R.id.scene_card_image_box), view.findViewById(R.id.scene_card_image))
        }
    }
}
