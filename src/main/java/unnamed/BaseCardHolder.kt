package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A home card's view holder: it inflates the card's layout into the list and binds one data item
 * to it.
 */
abstract class BaseCardHolder<T>(context: Context, layoutId: Int, parent: ViewGroup, viewType: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {

    abstract fun bind(position: Int, data: T)
}
