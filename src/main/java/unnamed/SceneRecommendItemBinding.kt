package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.example.smarthome.R

/** A condition or action row of the recommendation detail page (the editor's row layout, scene_detail_item): one cell. */
class SceneRecommendItemBinding private constructor(val root: View, val cellRecommendItem: ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SceneRecommendItemBinding {
            val root = inflater.inflate(R.layout.scene_detail_item, parent, attach)
            return SceneRecommendItemBinding(root, root.findViewById(R.id.scene_detail_item_cell))
        }
    }
}

/** The hint a recommended row of a device the home lacks shows in its cell (layout scene_recommend_unbound_hint). */
class UnboundDeviceHintBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): UnboundDeviceHintBinding =
            UnboundDeviceHintBinding(inflater.inflate(R.layout.scene_recommend_unbound_hint, parent, attach))
    }
}

/** This app runs its pages natively, not inside a mini app's container. */
fun isNativeApp(): Boolean = true
