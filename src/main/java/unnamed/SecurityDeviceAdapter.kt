/*
 * Binds a mutable list of security device beans to rows and can start drags through an attached
 * ItemTouchHelper. onBindViewHolder fills the icon, name and favourite mark. When an onClick
 * callback is given, a tap is passed out. Without one, the adapter toggles the bean's isFavorite
 * itself and rebinds that row. data is public and mutable, so code outside the adapter can change
 * it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.bean.SecurityDeviceUiBean
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The favourite pages' device rows: icon, name and the favourite mark. A tap opens the device
 * when [onClick] is given, else it marks or unmarks the favourite; a long press on the icon drags.
 */
class SecurityDeviceAdapter(
    val data: MutableList<SecurityDeviceUiBean>,
    private val onClick: ((SecurityDeviceUiBean) -> Unit)? = null,
) : RecyclerView.Adapter<SecurityDeviceAdapter.Holder>() {
    private var touchHelper: ItemTouchHelper? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: SimpleDraweeView = view.findViewById(R.id.armed_device_icon)
        val name: TextView = view.findViewById(R.id.armed_device_name)
        val mark: ImageView = view.findViewById(R.id.armed_device_favorite)
    }

    fun setItemTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.armed_item_device, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.icon.setImageURI(item.device.iconUrl)
        holder.name.text = item.device.name
        holder.mark.isSelected = item.isFavorite
        // Without onClick, every row shows the mark as a toggle. With onClick, only favourites
        // show it.
        holder.mark.visibility = if (onClick == null || item.isFavorite) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val click = onClick
            if (click != null) {
                click(item)
            } else {
                item.isFavorite = !item.isFavorite
                // Uses the holder's current position, not the bound one, so the right row is
                // redrawn even after it has moved since binding.
                notifyItemChanged(holder.adapterPosition)
            }
        }
        holder.icon.setOnLongClickListener {
            touchHelper?.startDrag(holder)
            // Returns true only when a helper is attached, so without one the long press is not
            // consumed.
            touchHelper != null
        }
    }
}
