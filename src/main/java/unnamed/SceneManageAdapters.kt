package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.invalid.OnInvalidManualClickListener
import com.calverex.smart.scene.home.sort.OnAutomationManageClickListener
import com.calverex.smart.scene.home.sort.OnManualManageClickListener
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.example.smarthome.R

/** Manage list rows are the same scene when their ids are, and unchanged when all they show is. */
object SceneChooseItemDiff {
    @JvmField
    val CALLBACK = object : DiffUtil.ItemCallback<NormalSceneChooseItem>() {
        override fun areItemsTheSame(oldItem: NormalSceneChooseItem, newItem: NormalSceneChooseItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NormalSceneChooseItem, newItem: NormalSceneChooseItem) = oldItem == newItem
    }
}

/** A row of the whole-house manage list: the scene's name and whether it is chosen; a tap is handed on. */
class ManualSceneViewHolder(
    private val binding: ItemManualSceneBinding,
    private val listener: OnManualManageClickListener
) : RecyclerView.ViewHolder(binding.root) {
    private var invalidListener: OnInvalidManualClickListener? = null

    /** The invalid scenes dialog's row (ManualSceneAdapter): a tap hands its scene on. */
    constructor(binding: ItemManualSceneBinding, listener: OnInvalidManualClickListener) :
        this(binding, OnManualManageClickListener { }) {
        invalidListener = listener
    }

    /** The v6 card style (a fixed cell height) is not this app's. */
    fun isV6(): Boolean = false

    fun cellView(): View? = binding.root

    /** An invalid scene: its name, no check box. */
    fun bind(scene: NormalScene) {
        binding.name.text = scene.name
        binding.check.visibility = View.GONE
        binding.root.setOnClickListener { invalidListener?.onSceneClick(scene) }
    }

    fun bind(item: NormalSceneChooseItem) {
        binding.name.text = item.name
        binding.check.isChecked = item.checked
        binding.root.setOnClickListener { listener.onItemClick(item.id) }
    }
}

/** The whole-house manage list's rows (ManualManageAdapter's, whose rows also shake), handing each tap on by scene id. */
open class SceneSelectAdapter(private val onClick: (String) -> Unit) :
    ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder>(SceneChooseItemDiff.CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ManualSceneViewHolder(
            ItemManualSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            OnManualManageClickListener { onClick(it) }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ManualSceneViewHolder).bind(getItem(position))
    }
}

/** The whole-house automation list. */
class AutomationSceneAdapter(listener: OnAutomationManageClickListener) : SceneSelectAdapter(listener::onItemClick)

/** The whole-house automation list in the card style. */
class AutomationSceneCardAdapter(listener: OnAutomationManageClickListener) : SceneSelectAdapter(listener::onItemClick)

/** The whole-house tap-to-run list in the card style. */
class ManualSceneCardAdapter(listener: OnManualManageClickListener) : SceneSelectAdapter(listener::onItemClick)

/** The sort page's rows: each scene's name, a delete control (handed the row's scene) and a drag handle. */
class ChooseItemAdapter(private val onDelete: (NormalSceneChooseItem) -> Unit) :
    ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder>(SceneChooseItemDiff.CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene_choose, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.scene_choose_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.scene_choose_delete).setOnClickListener { onDelete(item) }
    }
}
