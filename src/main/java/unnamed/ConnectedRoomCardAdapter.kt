/*
 * Shows at most one card for a room in a RecyclerView, leaving view creation and binding to an
 * item view controller obtained from AbsSpaceHomeCardService. The service, controller and UI model
 * resolve lazily as a chain: the model is built from the room id and ipcDevs list only if the
 * controller exists. The one holder that gets created is kept so that visibility changes can be
 * forwarded to it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.bean.room.RoomIpcCardItemBean
import com.calverex.smart.home.adv.logHomeRoom
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService

internal class ConnectedRoomCardAdapter(
    private val context: Context,
    val roomIpcCard: RoomIpcCardItemBean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var holder: RecyclerView.ViewHolder? = null

    val controller: IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>? by lazy {
        "RoomIpcCardContentAdapter new viewController ${homeCardService == null}".logHomeRoom()
        homeCardService?.getItemViewController(4354)
    }

    val model: ISpaceLayoutUIModel<*>? by lazy {
        "RoomIpcCardContentAdapter new model  ${controller == null}".logHomeRoom()
        val cardData = CardData(
            roomIpcCard.roomId,
            "",
            "",
            "",
            "",
            roomIpcCard.ipcDevs
        )
        controller?.createUiModel(cardData)
    }

    private val homeCardService: AbsSpaceHomeCardService? by lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }

    override fun getItemCount(): Int {
        // With no controller or model the list stays empty, so onCreateViewHolder and its !! on
        // the controller are never reached.
        if (controller == null || model == null) return 0
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        model?.let {
            controller?.bindViewHolder(holder, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return controller!!.onCreateViewHolder(parent).apply {
            holder = this
        }
    }

    /**
     * This does nothing before a holder is created, or if the holder does not implement
     * IItemViewVisibleListener.
     */
    fun dispatchVisible(visible: Boolean) {
        (holder as? IItemViewVisibleListener)?.onItemViewVisible(visible)
    }
}
