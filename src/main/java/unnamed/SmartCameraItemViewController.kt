/*
 * Builds the room page's camera card for the space card list. createUiModel turns a card's device
 * ids into camera beans, onCreateViewHolder inflates the card layout, and both bind paths hand the
 * model to the view holder. getViewType reports VIEW_TYPE so that this controller's cards are told
 * apart from others.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.camera.spacesmart.SpaceCameraLayoutViewHolder
import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.controller.IItemViewController

/**
 * The room page's camera card (view type 4354, what the space layouts ask the space card service for): the card's
 * cameras, those of its devices the SDK knows, in a camera grid (SpaceCameraLayoutViewHolder).
 */
class SmartCameraItemViewController : IItemViewController<SpaceCameraLayoutViewHolder, SpaceCameraItemModel> {

    override fun getViewType(): Int = VIEW_TYPE

    override fun createUiModel(cardData: CardData): SpaceCameraItemModel? {
        // Ids the SDK has no device bean for are dropped, and a null id list counts as empty.
        val cameras = cardData.devIds.orEmpty()
            .mapNotNull { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
            .map { MultiCameraBean(it) }
        // A card with no known camera gets no model: three ids, none of them known, return null.
        if (cameras.isEmpty()) return null
        return SpaceCameraItemModel(SpaceCameraItemModel.CameraCard(cardData.roomId, cameras)).apply { setCardData(cardData) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SpaceCameraLayoutViewHolder(
        LayoutInflater.from(parent.context).inflate(com.example.smarthome.R.layout.security_space_camera_card, parent, false)
    )

    /**
     * Payloads are ignored, so a partial update rebinds the whole card.
     */
    override fun bindViewHolderWithPayloads(
        viewHolder: SpaceCameraLayoutViewHolder,
        position: Int,
        uiData: SpaceCameraItemModel,
        payloads: List<Any>
    ) = viewHolder.bind(uiData)

    override fun bindViewHolder(viewHolder: SpaceCameraLayoutViewHolder, uiData: SpaceCameraItemModel) = viewHolder.bind(uiData)

    companion object {
        const val VIEW_TYPE = 4354
    }
}
