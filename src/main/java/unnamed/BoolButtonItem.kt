package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * A stateless button ability (a door lock's unlock: confirmed by sliding, then posted). While the
 * post runs it is posting, and taps are ignored. No line names its view type: the two-column
 * control type 4387.
 */
class BoolButtonItem(val ability: SpaceAbilityUIModel) : AbilityUIModel<ExtData?>() {
    @Volatile
    private var posting = false

    /** The ability the card shows. */
    fun itemBean(): SpaceAbilityUIModel = ability

    fun isPosting(): Boolean = posting

    fun setPosting(posting: Boolean) {
        this.posting = posting
    }

    override fun getItemViewType(): Int = 4387

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is BoolButtonItem && ability.instanceId == item.ability.instanceId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is BoolButtonItem && ability == item.ability
}
