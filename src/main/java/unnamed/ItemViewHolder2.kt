/*
 * Holds one item view for a RecyclerView adapter, adding no fields or behaviour.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
