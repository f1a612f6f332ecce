/*
 * Shows the scene editor's conditions in a RecyclerView. Each row is a SceneDetailViewHolder built
 * on the shared row binding, bound through bindCondition, and its clicks go to the given
 * OnSceneDetailClickListener. Both diff callbacks compare fastjson serializations, so submitList
 * only redraws rows whose serialized data changed. SceneActionDiffCallback gives action rows the
 * same rule.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.detail.DiffSceneCondition
import com.calverex.smart.scene.construct.detail.OnSceneDetailClickListener

/** The scene editor's condition rows (the same row as the action list's, bound as a condition). */
class SceneConditionAdapter(
    private val clickListener: OnSceneDetailClickListener,
) : ListAdapter<DiffSceneCondition, RecyclerView.ViewHolder>(SceneConditionDiffCallback) {

    /**
     * The row is inflated with attach false because RecyclerView adds it itself. viewType is
     * ignored since there is one row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SceneDetailViewHolder(SceneDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)

    /**
     * The cast holds because onCreateViewHolder only makes SceneDetailViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SceneDetailViewHolder).bindCondition(getItem(position))
    }
}

/** Condition rows are the same when their conditions' contents are. */
object SceneConditionDiffCallback : DiffUtil.ItemCallback<DiffSceneCondition>() {
    /**
     * If two different objects serialize alike, they count as the same row, so a rebuilt condition
     * list keeps its rows. A condition whose content changed is diffed as a removal plus an
     * insertion, not as a change.
     */
    override fun areItemsTheSame(oldItem: DiffSceneCondition, newItem: DiffSceneCondition): Boolean = oldItem === newItem || areContentsTheSame(oldItem, newItem)

    /**
     * Both items are serialized on every call. Equality follows whatever fields fastjson writes
     * out.
     */
    override fun areContentsTheSame(oldItem: DiffSceneCondition, newItem: DiffSceneCondition): Boolean =
        com.alibaba.fastjson.JSON.toJSONString(oldItem) == com.alibaba.fastjson.JSON.toJSONString(newItem)
}

/** Action rows are the same when their actions' contents are. */
object SceneActionDiffCallback : DiffUtil.ItemCallback<com.calverex.smart.scene.construct.detail.DiffSceneAction>() {
    /**
     * Same identity rule as for conditions: an edited action becomes a remove and an insert.
     */
    override fun areItemsTheSame(
        oldItem: com.calverex.smart.scene.construct.detail.DiffSceneAction,
        newItem: com.calverex.smart.scene.construct.detail.DiffSceneAction,
    ): Boolean = oldItem === newItem || areContentsTheSame(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: com.calverex.smart.scene.construct.detail.DiffSceneAction,
        newItem: com.calverex.smart.scene.construct.detail.DiffSceneAction,
    ): Boolean = com.alibaba.fastjson.JSON.toJSONString(oldItem) == com.alibaba.fastjson.JSON.toJSONString(newItem)
}
