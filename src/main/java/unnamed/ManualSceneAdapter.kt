/*
 * Lists NormalScene items and uses ManualSceneDiff to work out updates. Each holder gets the same
 * click listener. For holders that report isV6, the cell height is set to one shared itemHeight
 * when the holder is created, so binding does not touch the height.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.home.invalid.OnInvalidManualClickListener
import com.calverex.smart.scene.model.NormalScene

class ManualSceneAdapter(
    private val onManualClickListener: OnInvalidManualClickListener
) :
    ListAdapter<NormalScene, RecyclerView.ViewHolder>(ManualSceneDiff) {
    companion object {
        /**
         * Computed once, when the companion first loads, and shared by every adapter after that.
         */
        private val itemHeight = SceneDimens.itemHeight()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Diagnostic message, built but not emitted
        val createMessage = "onCreateViewHolder, parentId: ${parent.id}" +
                ", viewType: $viewType, itemHeight: $itemHeight"
        val binding = ManualSceneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder =
            ManualSceneViewHolder(binding, onManualClickListener)

        // Only v6 holders are resized; if cellView is null, the height stays as inflated.
        if (holder.isV6()) {
            holder.cellView()?.let { it.layoutParams.height = itemHeight }
        }
        // Diagnostic message, built but not emitted
        val cellMessage = "onCreateViewHolder, v6: ${holder.isV6()}" +
                ", cell height: ${binding.root.layoutParams.height}"
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This cast holds because onCreateViewHolder only creates ManualSceneViewHolder.
        val manualSceneViewHolder = holder as ManualSceneViewHolder
        manualSceneViewHolder.bind(item)
    }
}
