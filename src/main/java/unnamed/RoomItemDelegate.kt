/*
 * For view type 4388, creates a RelationViewHolder around an inflated RelationItemBinding and
 * hands each SpaceRoomItem to its bind. The delegate does none of the drawing itself; the holder
 * does all of it.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel

/** The space page's room row (SpaceRoomItem): the room's name, a tap opens the room's settings. */
internal class RoomItemDelegate(
    private val viewModel: ISpaceViewModel?,
    private val activityResultLauncher: ActivityResultLauncher<Intent>? = null
) : BaseRecyclerAdapter<RelationViewHolder, SpaceRoomItem>() {

    override fun getViewType(): Int = 4388

    /**
     * The row is inflated against the parent but not attached, which leaves the RecyclerView to
     * add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RelationViewHolder(RelationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(viewHolder: RelationViewHolder, uiData: SpaceRoomItem) {
        viewHolder.bind(uiData)
    }
}
