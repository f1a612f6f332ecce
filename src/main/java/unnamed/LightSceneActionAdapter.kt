package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.adapter.OnLightSceneDetailClickListener
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

/** The light scene's actions (row layout scene_condition_item): what each acts on and what it does; a tap edits it. */
class LightSceneActionAdapter(private val listener: OnLightSceneDetailClickListener) :
    ListAdapter<SceneAction, LightSceneDetailHolder>(SameInstanceDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LightSceneDetailHolder(ConditionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: LightSceneDetailHolder, position: Int) {
        val action = getItem(position)
        val context = holder.itemView.context
        holder.bind(ActionDescriber.getActionTitle(action, context), ConditionTextFormatter.getActionCaption(action, context))
    }
}

/** The light scene's conditions (row layout scene_condition_item): what each watches and its rule; a long press edits it. */
class LightSceneConditionAdapter(private val listener: OnLightSceneDetailClickListener) :
    ListAdapter<SceneCondition, LightSceneDetailHolder>(SameInstanceDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LightSceneDetailHolder(ConditionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: LightSceneDetailHolder, position: Int) {
        val condition = getItem(position)
        holder.bind(condition.entityName.orEmpty(), condition.exprDisplay.orEmpty())
    }
}

/** A row of either list; it reports its own position to the listener. */
class LightSceneDetailHolder(private val binding: ConditionItemBinding, listener: OnLightSceneDetailClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { listener.onItemClick(bindingAdapterPosition) }
        binding.root.setOnLongClickListener {
            listener.onItemLongClick(bindingAdapterPosition)
            true
        }
    }

    fun bind(title: CharSequence, description: CharSequence) {
        binding.icon.visibility = View.GONE
        binding.title.text = title
        binding.description.text = description
    }
}

/** The lists are replaced whole by their pages: an item is the same only as itself. */
private class SameInstanceDiff<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
}
