package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** A layout that shows nothing (an area the panel gives no abilities for); RuleAdapter draws it. */
class EmptyLayoutModel : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4352

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = item is EmptyLayoutModel

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = item is EmptyLayoutModel
}
