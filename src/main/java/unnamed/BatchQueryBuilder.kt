package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.sdk.bean.BatchQuery

/** Adds a device card's state queries to a batch: one per switch data point of a device (groups are not asked). */
object BatchQueryBuilder {
    fun addBatchQuery(item: HomeItemUIBean, list: MutableList<BatchQuery>) {
        if (item.isGroup) return
        item.switchDpIds?.forEach { dpId -> list.add(BatchQuery(item.id, dpId, null)) }
    }
}
