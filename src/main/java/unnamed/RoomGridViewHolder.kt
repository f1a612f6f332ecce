/*
 * Holds the nested RecyclerView with id gridRoom, which is looked up once when the holder is
 * created.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.group.R

class RoomGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val gridRoom: RecyclerView =
        itemView.findViewById(R.id.gridRoom)
}
