package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.invalid.OnInvalidAutomationClickListener
import com.calverex.smart.scene.model.NormalScene
import com.example.smarthome.R

/** The invalid scenes dialog (layout scene_invalid): the list, Delete and Close. */
class SceneInvalidBinding private constructor(
    val root: RelativeLayout,
    val rvSceneInvalid: RecyclerView,
    val btnDelete: Button,
    val btnClose: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SceneInvalidBinding {
            val root = inflater.inflate(R.layout.scene_invalid, null, false) as RelativeLayout
            return SceneInvalidBinding(root, root.findViewById(R.id.scene_invalid_list),
                root.findViewById(R.id.scene_invalid_delete), root.findViewById(R.id.scene_invalid_close))
        }
    }
}

/** A scene list's invalid scenes tip (layout scene_invalid_tip). */
class SceneInvalidTipBinding private constructor(val root: View, val content: View, val tipText: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneInvalidTipBinding {
            val root = inflater.inflate(R.layout.scene_invalid_tip, parent, attachToParent)
            return SceneInvalidTipBinding(root, root, root.findViewById(R.id.scene_invalid_tip_text))
        }
    }
}

/** An invalid scene's row: the manage list's row (its name; no check box shown). */
typealias ManualSceneBinding = ItemManualSceneBinding

typealias ItemAutomationInvalidBinding = ItemManualSceneBinding

/** Invalid scene rows are the same scene when their ids are, unchanged when their names are. */
object SceneDiffCallback : DiffUtil.ItemCallback<NormalScene>() {
    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene) = oldItem.name == newItem.name
}

typealias ManualSceneDiff = SceneDiffCallback

/** An invalid automation's row: its name; a tap hands its id on. */
class AutomationSceneViewHolder(
    private val binding: ItemAutomationInvalidBinding,
    private val listener: OnInvalidAutomationClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /** The v6 card style (a fixed cell height) is not this app's. */
    val isV6: Boolean = false

    val rootCellView: View? get() = binding.root

    fun bind(scene: NormalScene) {
        binding.name.text = scene.name
        binding.check.visibility = View.GONE
        binding.root.setOnClickListener { listener.onSceneClick(scene.id) }
    }
}
