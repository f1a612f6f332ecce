package unnamed

import androidx.lifecycle.LifecycleOwner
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

    /** The card data the controller works on, the page's owner, whether the page is attached, and edit mode. */
    private var data: CardData? = null
    private var owner: LifecycleOwner? = null
    private var attached = false
    private var editMode = false

    fun setData(data: CardData?) {
        this.data = data
    }

    fun getData(): CardData? = data

    fun setOwner(owner: LifecycleOwner?) {
        this.owner = owner
    }

    fun getOwner(): LifecycleOwner? = owner

    fun setAttached(attached: Boolean) {
        this.attached = attached
    }

    fun isAttached(): Boolean = attached

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun getEditMode(): Boolean = editMode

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
