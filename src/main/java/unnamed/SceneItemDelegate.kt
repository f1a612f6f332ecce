/*
 * Adapts rule rows to the space page's mixed list: rows of RuleItemUIModel's view type get a card
 * holder, and each bind hands the row's model to that holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel

/** The space page's scenes: one card per scene (SceneCardViewHolder), a tap runs it. */
class SceneItemDelegate(private val viewModel: ISpaceViewModel?) :
    BaseRecyclerAdapter<SceneCardViewHolder, RuleItemUIModel>() {

    override fun getViewType(): Int = RuleItemUIModel.VIEW_TYPE

    /**
     * Inflated unattached, since the list attaches it itself; the possibly null view model reaches
     * every holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SceneCardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)

    override fun bindViewHolder(viewHolder: SceneCardViewHolder, uiData: RuleItemUIModel) {
        viewHolder.bind(uiData)
    }
}
