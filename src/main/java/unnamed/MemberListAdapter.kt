/*
 * Shows lock members as common-cell rows through a ListAdapter: each submitted list is diffed by
 * MemberDiff, every holder is built with the checkMember callback, and binding hands the holder
 * the member at its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.model.condition.LockDeviceMember

/** The lock member condition's list: a row a member, its tap told as the member's id. */
class MemberListAdapter(
    private val checkMember: (Long) -> Unit,
) : ListAdapter<LockDeviceMember, LockMemberViewHolder>(MemberDiff) {

    /**
     * attachToRoot is false because the RecyclerView adds the inflated row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockMemberViewHolder =
        LockMemberViewHolder(LockMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), checkMember)

    override fun onBindViewHolder(holder: LockMemberViewHolder, position: Int) = holder.bind(getItem(position))

    private object MemberDiff : DiffUtil.ItemCallback<LockDeviceMember>() {
        // Rows match by memberId, so a member whose details change keeps its row and is rebound
        // only when equals finds the content differs.
        override fun areItemsTheSame(oldItem: LockDeviceMember, newItem: LockDeviceMember) = oldItem.memberId == newItem.memberId
        override fun areContentsTheSame(oldItem: LockDeviceMember, newItem: LockDeviceMember) = oldItem == newItem
    }
}

/** A member's row: a common cell. */
typealias LockMemberItemBinding = ThingCommonCellBinding
