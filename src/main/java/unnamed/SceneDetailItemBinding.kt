/*
 * Inflates one scene editor row and keeps its one cell. SceneConditionAdapter builds its holders
 * from it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.example.smarthome.R

/** A condition or action row of the scene editor (layout scene_detail_item): one cell. */
class SceneDetailItemBinding private constructor(val root: View, val cellSceneDetail: ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SceneDetailItemBinding {
            // attach is passed through. The adapter passes false so RecyclerView adds the row.
            val root = inflater.inflate(R.layout.scene_detail_item, parent, attach)
            return SceneDetailItemBinding(root, root.findViewById(R.id.scene_detail_item_cell))
        }
    }
}
