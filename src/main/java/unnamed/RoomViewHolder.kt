package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of one room's page. */
class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view)
