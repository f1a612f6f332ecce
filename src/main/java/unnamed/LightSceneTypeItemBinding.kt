/*
 * Binds an already inflated scene type row; unlike the other bindings, it has no inflate and only
 * looks up views.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** A scene type row: its picture, name, help link and selection frame. */
class LightSceneTypeItemBinding private constructor(val root: View) {
    @JvmField val ivTypeBg: SimpleDraweeView = root.findViewById(R.id.light_type_bg)
    @JvmField val tvTypeName: TextView = root.findViewById(R.id.light_type_name)
    @JvmField val ivFaq: View = root.findViewById(R.id.light_type_faq)
    @JvmField val viewSelected: View = root.findViewById(R.id.light_type_selected)

    companion object {
        @JvmStatic
        fun bind(view: View): LightSceneTypeItemBinding = LightSceneTypeItemBinding(view)
    }
}
