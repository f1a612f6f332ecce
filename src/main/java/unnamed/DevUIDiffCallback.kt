/*
 * Decides, for a RecyclerView diff, which rows of a new device list match old rows and which
 * matched rows must be bound again.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.ota.ui.kit.bean.DevUIItem

/** The same row: the same device, or the same gateway header; unchanged when its shown state is the same. */
class DevUIDiffCallback : DiffUtil.ItemCallback<DevUIItem>() {
    override fun areItemsTheSame(oldItem: DevUIItem, newItem: DevUIItem): Boolean = when {
        // Rows of different kinds never match, so a device row turning into a header is treated as
        // a removal plus an insertion.
        oldItem is DevUIItem.UpgradeDevItem && newItem is DevUIItem.UpgradeDevItem -> oldItem.data.devId == newItem.data.devId
        oldItem is DevUIItem.GwNameItem && newItem is DevUIItem.GwNameItem -> oldItem.data.gwName == newItem.data.gwName
        else -> false
    }

    override fun areContentsTheSame(oldItem: DevUIItem, newItem: DevUIItem): Boolean {
        if (oldItem is DevUIItem.UpgradeDevItem && newItem is DevUIItem.UpgradeDevItem) {
            val a = oldItem.data
            val b = newItem.data
            // The same instance counts as unchanged at once; otherwise only these five shown
            // fields decide, so a change elsewhere in the data leaves the row unbound.
            return a === b || (a.otaStatus == b.otaStatus && a.isSelect == b.isSelect && a.canUpgrade == b.canUpgrade &&
                a.devName == b.devName && a.otaVersionInfo == b.otaVersionInfo)
        }
        // A header row has only its name to compare, so a header whose name matches also counts as
        // unchanged.
        return areItemsTheSame(oldItem, newItem)
    }
}
