/*
 * Holds the icon, device image, name, online, cloud, room and home views of one device row, each
 * looked up once by id when the holder is created, so binding code reuses them.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.group.R

class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: ImageView = itemView.findViewById(R.id.f)
    val deviceImage: SimpleDraweeView = itemView.findViewById(R.id.e)
    val nameView: TextView = itemView.findViewById(R.id.r)
    val onlineView: TextView = itemView.findViewById(R.id.y)
    val cloudView: TextView = itemView.findViewById(R.id.q)
    val roomNameView: TextView = itemView.findViewById(R.id.C)
    val homeNameView: TextView = itemView.findViewById(R.id.v)

}
