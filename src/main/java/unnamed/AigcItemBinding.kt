/*
 * Two hand-written view bindings. Each class is built only through its inflate, which inflates its
 * layout, and the constructor looks up every view once. Since the properties are non-null, an id
 * missing from the inflated layout fails at construction rather than later.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.example.smarthome.R

/** A recommended scene's row (layout scene_aigc_item): icon, name, count, tag, views and uses, divider, add button. */
class AigcItemBinding private constructor(val root: View) {
    val image: SimpleDraweeView = root.findViewById(R.id.aigc_item_image)
    val titleView: TextView = root.findViewById(R.id.aigc_item_title)
    val countView: TextView = root.findViewById(R.id.aigc_item_count)
    val descView: TextView = root.findViewById(R.id.aigc_item_desc)
    val valueView: TextView = root.findViewById(R.id.aigc_item_value)
    val dividerView: View = root.findViewById(R.id.aigc_item_divider)
    val actionButton: TextView = root.findViewById(R.id.aigc_item_add)

    /**
     * attachToParent goes straight to LayoutInflater. When it is true, inflate returns the parent
     * itself, so the views are looked up across the whole parent.
     */
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AigcItemBinding =
            AigcItemBinding(inflater.inflate(R.layout.scene_aigc_item, parent, attachToParent))
    }
}

/** The device recommendation dialog (layout scene_device_recommend_dialog): its header, close, add-all and list. */
class DeviceRecommendDialogBinding private constructor(val root: View) {
    val clContent: ConstraintLayout = root.findViewById(R.id.aigc_dialog_content)
    val ivClose: ImageView = root.findViewById(R.id.aigc_dialog_close)
    val tvAddAll: TextView = root.findViewById(R.id.aigc_dialog_add_all)
    /**
     * The list's adapter and layout manager are not set here; callers supply them.
     */
    val rvRecommendList: RecyclerView = root.findViewById(R.id.aigc_dialog_list)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DeviceRecommendDialogBinding =
            DeviceRecommendDialogBinding(inflater.inflate(R.layout.scene_device_recommend_dialog, parent, attachToParent))
    }
}
