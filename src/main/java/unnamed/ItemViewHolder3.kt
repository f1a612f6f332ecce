/*
 * Plain RecyclerView holder that only wraps the given item view.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView)
