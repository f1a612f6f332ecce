/*
 * Holds a RecyclerView item view for a device card.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DeviceCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
