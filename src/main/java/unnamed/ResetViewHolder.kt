/*
 * Binds a list row whose reset view, when clicked, calls refreshTabState on the AddEntryViewModel
 * supplied at construction.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R

class ResetViewHolder(itemView: View,private val viewModel: AddEntryViewModel) : RecyclerView.ViewHolder(itemView) {

    private val resetView: View = itemView.findViewById(R.id.reset)

    init {
        resetView.setOnClickListener { viewModel.refreshTabState() }
    }

}
