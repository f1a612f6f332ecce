/*
 * View bindings built by hand with findViewById for the linkage list page and its scene cards,
 * plus the ListAdapter that fills the cards. LinkageListBinding inflates the page layout with no
 * parent and gives its list a LinearLayoutManager. ChooseLinkageBinding inflates one card and
 * looks up its icon, name, hint and tick. ChooseLinkageAdapter builds one card binding per view
 * holder and gives each holder the click callback. Items are diffed by id for identity and by
 * equals for content.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** The linkage pages' views (layout scene_linkage_list): the title bar and the list. */
class LinkageListBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LinkageListBinding {
            // With a null parent, the root's layout_ attributes from XML are not applied, and the
            // caller must attach root itself.
            val root = inflater.inflate(R.layout.scene_linkage_list, null, false)
            val list = root.findViewById<RecyclerView>(R.id.scene_linkage_list)
            // The layout manager is set here, so callers only need to set an adapter.
            list.layoutManager = LinearLayoutManager(root.context)
            return LinkageListBinding(root, root.findViewById(R.id.scene_linkage_toolbar), list)
        }
    }
}

/** A scene's card in the linkage choice (layout scene_choose_linkage_item). */
class ChooseLinkageBinding private constructor(
    val root: View,
    val imgSdvIcon: SimpleDraweeView,
    val titleView: TextView,
    val tvLinkageHint: TextView,
    val checkBox: LinkageCheckBox,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseLinkageBinding {
            // The adapter passes false, because RecyclerView adds the holder's view to the list
            // itself.
            val root = inflater.inflate(R.layout.scene_choose_linkage_item, parent, attachToParent)
            return ChooseLinkageBinding(
                root,
                root.findViewById(R.id.scene_linkage_icon),
                root.findViewById(R.id.scene_linkage_name),
                root.findViewById(R.id.scene_linkage_hint),
                root.findViewById(R.id.scene_linkage_check),
            )
        }
    }
}

/** The linkage choice's list: a card a scene, its tap told with the scene's id and its ticked and usable states. */
class ChooseLinkageAdapter(
    private val onClick: (String, Boolean, Boolean) -> Unit,
) : ListAdapter<ChooseLinkageData, ChooseLinkageViewHolder>(Diff) {
    /**
     * Each holder gets the same onClick, so a tap reports the scene's id and its ticked and usable
     * states through this one callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChooseLinkageViewHolder(ChooseLinkageBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    override fun onBindViewHolder(holder: ChooseLinkageViewHolder, position: Int) = holder.bind(getItem(position))

    private object Diff : DiffUtil.ItemCallback<ChooseLinkageData>() {
        // The same id means the same scene, so a changed card is rebound in place, not removed and
        // inserted again.
        override fun areItemsTheSame(oldItem: ChooseLinkageData, newItem: ChooseLinkageData) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ChooseLinkageData, newItem: ChooseLinkageData) = oldItem == newItem
    }
}
