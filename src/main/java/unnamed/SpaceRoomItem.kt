/*
 * A room entry in a space layout list, given to the list's diffing callbacks.
 */
package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

class SpaceRoomItem(val roomId: Long?, val spaceName: String?) :
    AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int {
        return 4388
    }

    /**
     * Contents match when room ids are equal, which includes both ids being null. Any other item
     * type never matches.
     */
    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean {
        return if (item is SpaceRoomItem) {
            roomId == item.roomId
        } else {
            false
        }
    }

    /**
     * Items match when space names are equal, so two rooms with the same name count as one item.
     */
    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean {
        return if (item is SpaceRoomItem) {
            spaceName == item.spaceName
        } else {
            false
        }
    }
}
