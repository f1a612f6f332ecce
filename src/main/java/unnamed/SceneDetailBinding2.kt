package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.example.smarthome.R

/** A condition or action row of the scene editor (layout scene_detail_item): one cell. */
class SceneDetailBinding2 private constructor(val root: View, val cellSceneDetail: ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SceneDetailBinding2 {
            val root = inflater.inflate(R.layout.scene_detail_item, parent, attach)
            return SceneDetailBinding2(root, root.findViewById(R.id.scene_detail_item_cell))
        }
    }
}
