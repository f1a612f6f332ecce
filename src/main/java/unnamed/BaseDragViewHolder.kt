package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a BaseDragAdapter, the unit RecyclerDragHelper drags. */
abstract class BaseDragViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
