/*
 * Fills one list row from a LockDeviceMember: a circular avatar with a fallback icon, the name as
 * title, and a checkbox image that shows the member's checked flag. A tap passes the member's id
 * to the constructor callback. The holder never flips the flag itself, so the checkbox changes
 * only when the data is updated and the row is bound again.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.model.condition.LockDeviceMember

class LockMemberViewHolder(
    private val binding: LockMemberItemBinding,
    private val checkMember: ((Long) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(lockDeviceMember: LockDeviceMember) {
        binding.cell.showIcon = true
        binding.cell.infoType = 3

        val rounding = RoundingParams.asCircle()
        // The cast is nullable, so a missing icon view or hierarchy skips the rounding instead of
        // failing.
        val hierarchy = binding.cell.getIconView()?.hierarchy as GenericDraweeHierarchy?
        hierarchy?.setRoundingParams(rounding)
        // Both null and "" fall back to the bundled avatar drawable.
        if (lockDeviceMember.memberAvatar.isNullOrEmpty()) {
            binding.cell.setIcon(R.drawable.scene_ic_member_avatar)
        } else {
            binding.cell.setIcon(lockDeviceMember.memberAvatar)
        }

        binding.cell.title = lockDeviceMember.memberName ?: ""
        binding.cell.setInfoFunctionButtonImage(
            ContextCompat.getDrawable(
                binding.cell.context,
                if (lockDeviceMember.checked) BusinessR.drawable.scene_ic_checkbox_checked else BusinessR.drawable.scene_ic_checkbox_uncheck
            )
        )
        // The listener is set again on each bind, so a recycled row reports the member it now
        // shows.
        binding.cell.setOnClickListener {
            handleMemberClick(lockDeviceMember, it)
        }
    }

    private fun handleMemberClick(lockDeviceMember: LockDeviceMember, view: View) {
        checkMember.invoke(lockDeviceMember.memberId)
    }
}
