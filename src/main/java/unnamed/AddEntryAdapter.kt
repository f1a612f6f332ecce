/*
 * Shows the add-entry items of a SimpleList in a RecyclerView, with one of three row kinds chosen
 * by each item's class. getItemViewType turns the item at a position into a code from 1 to 3.
 * onCreateViewHolder turns that code into a holder over the matching layout, and onBindViewHolder
 * fills the holder from the same position. Every holder shares the one view model.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.SimpleList
import com.calverex.smart.home.adv.api.bean.BaseUIBean
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.bean.add.EmptyAddEntryBean
import com.calverex.smart.home.adv.api.bean.add.ErrorAddEntryBean

class AddEntryAdapter(
    private val context: Context,
    private val viewModel: AddEntryViewModel,
    private val list: SimpleList<BaseUIBean<Any>>,
    private val layoutRes: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater is created from the context on first use and then reused for every row.
     */
    private val inflaterLazy = lazy {
        LayoutInflater.from(context)
    }

    private val inflater by inflaterLazy

    override fun getItemCount(): Int {
        return list.getItemCount()
    }

    /**
     * These codes must match the cases in onCreateViewHolder; an item of any other class throws at
     * once.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = list.getItem(position)) {
            is AddEntryBean -> 1
            is EmptyAddEntryBean -> 2
            is ErrorAddEntryBean -> 3
            else -> throw IllegalArgumentException("unknown data type:${item.javaClass.name}")
        }
    }

    /**
     * Error rows get no bind call, so they show only what their inflated layout holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddEntryViewHolder -> holder.bind(list.getItem(position) as AddEntryBean)
            is EmptyAddEntryViewHolder -> holder.bind(list.getItem(position) as EmptyAddEntryBean)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Regular rows use the layout passed to the constructor. Passing false leaves
            // attaching the view to RecyclerView.
            1 -> AddEntryViewHolder(
                inflater.inflate(layoutRes, parent, false),
                viewModel
            )
            2 -> EmptyAddEntryViewHolder(
                inflater.inflate(
                    R.layout.home_adv_recycler_item_add_entry_empty,
                    parent, false
                ), viewModel
            )
            3 -> ErrorAddEntryViewHolder(
                inflater.inflate(
                    R.layout.home_adv_recycler_item_add_entry_error,
                    parent, false
                ), viewModel
            )
            else -> throw IllegalArgumentException("invalid view type:$viewType")
        }
    }
}
