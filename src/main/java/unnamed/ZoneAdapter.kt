/*
 * Shows a list of NormalScene items, each bound through an AutomationSceneViewHolder that passes
 * clicks to the listener given at construction. ListAdapter diffs each submitted list with
 * SceneDiffCallback. Holders that report isV6 get their root cell forced to one shared height,
 * computed once for every adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.invalid.OnInvalidAutomationClickListener
import com.calverex.smart.scene.model.NormalScene

class ZoneAdapter(private val onAutomationClickListener: OnInvalidAutomationClickListener) :
    ListAdapter<NormalScene, RecyclerView.ViewHolder>(SceneDiffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AutomationSceneViewHolder,
        // whatever the viewType.
        getItem(position).apply {
            (holder as AutomationSceneViewHolder).bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        "onCreateViewHolder, parentId: ${parent.id}, viewType: $viewType, itemHeight: $itemHeight"
        ItemAutomationInvalidBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).run {
            val holder = AutomationSceneViewHolder(this, onAutomationClickListener)
            if (holder.isV6) {
                holder.rootCellView?.apply {
                    layoutParams.height = itemHeight
                }
            }
            "onCreateViewHolder, v6: ${holder.isV6}, cell height: ${root.layoutParams.height}"
            return holder
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is first loaded, and then reused for every holder of
         * every ZoneAdapter.
         */
        private val itemHeight = SceneDimens.cellHeight()
    }
}
