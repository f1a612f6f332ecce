/*
 * Keeps, per tab number, a filter condition and a list data source created on first use;
 * applyEntries hands a new list to that tab's source, which diffs it against the previous list
 * with ItemDiff.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.home.adv.api.bean.BaseUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean

/**
 * The add-card page's state per tab (1 normal, 2 devices, 3 scenes): the tab's filter condition
 * and the list its page shows.
 */
class AddEntryRepository {
    private val conditions = HashMap<Int, DeviceSearchConditionsBean?>()
    private val dataSources = HashMap<Int, AddEntryDataSource<BaseUIBean<Any>>>()

    /**
     * Rows match only when both class and key agree, so beans of different classes that share a
     * key count as different rows; a matched row is redrawn when isSameContent returns false.
     */
    private object ItemDiff : DiffUtil.ItemCallback<BaseUIBean<Any>>() {
        override fun areItemsTheSame(oldItem: BaseUIBean<Any>, newItem: BaseUIBean<Any>): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: BaseUIBean<Any>, newItem: BaseUIBean<Any>): Boolean =
            oldItem.isSameContent(newItem)
    }

    fun setCondition(tab: Int, condition: DeviceSearchConditionsBean?) {
        conditions[tab] = condition
    }

    fun getCondition(tab: Int): DeviceSearchConditionsBean? = conditions[tab]

    fun getDataSource(tab: Int): AddEntryDataSource<BaseUIBean<Any>> =
        dataSources.getOrPut(tab) { AddEntryDataSource(ItemDiff) }

    fun applyEntries(tab: Int, entries: List<BaseUIBean<Any>>) {
        getDataSource(tab).submitList(entries)
    }
}
