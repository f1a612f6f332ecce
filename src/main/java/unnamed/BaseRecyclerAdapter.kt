package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * An item view controller of the space pages' lists (RuleAdapter, SwitchItemDelegate): a subclass
 * gives its view type and holder and binds its model in onBind (or bindViewHolder). It makes no
 * UI model from a card's data, and a partial update binds the whole model again.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder, VM : ISpaceLayoutUIModel<*>> :
    IItemViewController<VH, VM> {

    open fun onBind(holder: VH, vm: VM) {
    }

    override fun bindViewHolder(viewHolder: VH, uiData: VM) {
        onBind(viewHolder, uiData)
    }

    override fun bindViewHolderWithPayloads(viewHolder: VH, position: Int, uiData: VM, payloads: List<Any>) {
        bindViewHolder(viewHolder, uiData)
    }

    override fun createUiModel(cardData: CardData): VM? = null
}
