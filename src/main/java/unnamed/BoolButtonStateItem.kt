package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * A switch ability that shows its state (on/off). While a tap's request runs it is loading, and
 * further taps are ignored. No line names its view type: the one-column control type 4386.
 */
class BoolButtonStateItem(val abilityModel: SpaceAbilityUIModel) : AbilityUIModel<ExtData?>() {
    @Volatile
    private var loading = false

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun getItemViewType(): Int = 4386

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is BoolButtonStateItem && abilityModel.instanceId == item.abilityModel.instanceId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is BoolButtonStateItem && abilityModel == item.abilityModel
}
