package unnamed

import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * Splits layout items into rows of columnCount columns (4, or 8 on a tablet) by each view type's
 * span, collecting finished rows in placedItems and the rest in overflowItems. When an item pushes
 * a row past the column count, it looks ahead for a one-column item to fill the gap. If it finds
 * one, it commits the row and starts again on what is left. Results build up across calls because
 * placedItems is never cleared.
 */
class CardLayoutArranger {

    private val placedItems = ArrayList<ISpaceLayoutUIModel<*>>()
    private val overflowItems = ArrayList<ISpaceLayoutUIModel<*>>()
    private val isTablet = DeviceCapabilities.isTablet()
    private val columnCount = if (isTablet) 8 else 4

    /**
     * Builds a new list on each read: the placed items first, then the overflow items.
     */
    val allItems: List<ISpaceLayoutUIModel<*>>
        get() {
            val items = ArrayList<ISpaceLayoutUIModel<*>>()
            items.addAll(placedItems)
            items.addAll(overflowItems)
            return items
        }

    fun arrangeItems(items: List<ISpaceLayoutUIModel<*>>) {
        var usedColumns = 0
        val rowBuffer = ArrayList<ISpaceLayoutUIModel<*>>()

        items.forEachIndexed { index, item ->
            val span = SpacePage.Companion.spanByViewType()[item.getItemViewType()] ?: 1
            usedColumns += span

            if (usedColumns >= columnCount) { // 填满一整行
                // With 4 columns and spans 2,1,2: the running total goes 2, 3, 5, and 5 % 4 != 0,
                // so the search runs over the items from the current one onward.
                if (usedColumns % columnCount != 0) { // 超出一行时，从剩余项中找一个只占 1 格的卡片补位
                    val remainingItems = items.subList(index, items.size).toMutableList()
                    val smallItem = remainingItems.find { SpacePage.Companion.spanByViewType()[it.getItemViewType()] == 1 }
                    if (smallItem != null) {
                        rowBuffer.add(smallItem)
                        placedItems.addAll(rowBuffer)

                        remainingItems.remove(smallItem)
                        overflowItems.clear()
                        // The current item is still in remainingItems, so the recursive call
                        // places it again.
                        return arrangeItems(remainingItems)
                    }

                    // 如果没有找到可替换的小卡片（即剩下的都是大卡片），将该项标记为溢出
                    overflowItems.add(item)
                } else {
                    rowBuffer.add(item)
                    overflowItems.add(item)
                    usedColumns = 0
                }
            } else {
                rowBuffer.add(item)
                overflowItems.add(item)
            }
        }
    }
}
