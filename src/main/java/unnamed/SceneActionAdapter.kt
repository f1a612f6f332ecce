/*
 * Shows a list of scene actions in a RecyclerView and lets the user reorder them. ListAdapter
 * compares old and new lists with SceneActionDiffCallback, and each row is bound through
 * SceneDetailViewHolder, which receives the shared click listener. moveItem builds a reordered
 * copy of the current list and submits it, then reports the new order to the caller once the list
 * is committed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.construct.detail.DiffSceneAction
import com.calverex.smart.scene.construct.detail.OnSceneDetailClickListener

class SceneActionAdapter(
    private val clickListener: OnSceneDetailClickListener
) :
    ListAdapter<DiffSceneAction, RecyclerView.ViewHolder>(SceneActionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SceneDetailViewHolder(
            SceneDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )
    }

    /**
     * The cast works because onCreateViewHolder only creates SceneDetailViewHolder. The log line
     * runs both ConditionTextFormatter calls on every bind, on top of whatever the holder does.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        L.i(
            TAG,
            "position: $position, holder: $holder, bind action: ${ConditionTextFormatter.describe(
                item.actionData,
                ServiceLocator.getApplication()
            )} - ${ConditionTextFormatter.format(item.actionData, ServiceLocator.getApplication())}"
        )
        (holder as SceneDetailViewHolder).bindAction(item)
    }

    /**
     * Only logs the sizes; the diffed update itself is handled by ListAdapter.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<DiffSceneAction>,
        currentList: MutableList<DiffSceneAction>
    ) {
        L.i(
            TAG,
            "onCurrentListChanged, pre.size: ${previousList.size}, cur.size: ${currentList.size}"
        )
    }

    /**
     * Moves the item at srcPos so it ends up at index targetPos. Both indexes must lie within the
     * current list; otherwise nothing is submitted and completeFunc is never called.
     */
    fun moveItem(
        srcPos: Int,
        targetPos: Int,
        completeFunc: (List<DiffSceneAction>) -> Unit
    ) {
        if (srcPos > -1 && targetPos > -1 && srcPos < currentList.size && targetPos < currentList.size) {
            val newList = ArrayList(currentList)
            // For a forward move the item is inserted one past the target before the original is
            // removed, so it settles at targetPos. For example, with [A,B,C,D], src 0 and target
            // 2, the list becomes [A,B,C,A,D] and then [B,C,A,D].
            if (srcPos < targetPos) {
                val dragItem = newList[srcPos]
                newList.add(targetPos + 1, dragItem)
                newList.removeAt(srcPos)
            } else {
                val dragItem = newList.removeAt(srcPos)
                newList.add(targetPos, dragItem)
            }
            // completeFunc runs in the commit callback, so the caller sees the order only after
            // the list is applied.
            submitList(newList) {
                L.i(
                    TAG,
                    "onItemMove, submitList commited: ${JSON.toJSONString(newList)}"
                )
                completeFunc(newList)
            }
        } else {
            L.e(
                TAG,
                "onItemMove, illegalParams: fromPosition= $srcPos, toPosition= $targetPos"
            )
        }
    }

    companion object {
        private const val TAG = "EditScene_SceneActionAdapter"
    }
}
