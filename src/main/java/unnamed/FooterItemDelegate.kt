/*
 * Binds one footer row per RuleMoreUIModel. Its text is shown as given, and a tap asks the view
 * model of the adapter that owns the row to flip the open state and reload.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.mix.SpaceAdapter
import com.calverex.smart.space.container.room.SpacePageAdapter

/**
 * The row under the space page's scenes (RuleMoreUIModel): a tap shows all of them or four again,
 * through the page's view model.
 */
class FooterItemDelegate : BaseRecyclerAdapter<FooterItemDelegate.MoreViewHolder, RuleMoreUIModel>() {

    override fun getViewType(): Int = RuleMoreUIModel.VIEW_TYPE

    /**
     * The rule_more layout's root must itself be a TextView, or the cast fails. It is inflated
     * unattached so that RecyclerView can add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rule_more, parent, false) as TextView)

    override fun bindViewHolder(viewHolder: MoreViewHolder, uiData: RuleMoreUIModel) {
        viewHolder.text.text = uiData.text
        viewHolder.text.setOnClickListener {
            // The adapter is read when the tap happens, not when the row is bound. It is tried as
            // SpacePageAdapter, then as SpaceAdapter; if neither matches, the tap does nothing.
            val adapter = viewHolder.bindingAdapter
            ((adapter as? SpacePageAdapter)?.viewModel ?: (adapter as? SpaceAdapter)?.getViewModel())?.apply {
                // setOpen gets the opposite of the state the row was bound with. A row bound open
                // therefore closes the list, and refresh(true) redraws it.
                setOpen(!uiData.open)
                refresh(true)
            }
        }
    }

    class MoreViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
