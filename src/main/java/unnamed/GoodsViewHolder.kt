package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The DIY home page's pro mode rights row: one line of text a right, in the row's own layout. */
class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindData(rights: ArrayList<String>) {
        val container = itemView as ViewGroup
        container.removeAllViews()
        rights.forEach { right ->
            container.addView(TextView(itemView.context).apply { text = right })
        }
    }
}
