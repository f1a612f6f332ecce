/*
 * Wraps a room's camera list as one item of the space layout list. Diffing tells items apart by
 * room and redraws when the cameras' device ids change.
 */
package unnamed

import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean
import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** A room page's camera card (the space layout's "video" area, view type 4354): the room and its cameras. */
class SpaceCameraItemModel(val viewModel: CameraCard?) : AbilityUIModel<ExtData?>() {

    class CameraCard(val roomId: Long?, val cameraList: List<MultiCameraBean>?) : java.io.Serializable

    override fun getItemViewType(): Int = SmartCameraItemViewController.VIEW_TYPE

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is SpaceCameraItemModel && item.viewModel?.roomId == viewModel?.roomId

    /**
     * Compares only the ordered device ids, so the same cameras in a new order redraw the card,
     * while changes to a camera's other fields do not.
     */
    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is SpaceCameraItemModel && item.viewModel?.cameraList?.map { it.devId } == viewModel?.cameraList?.map { it.devId }
}
