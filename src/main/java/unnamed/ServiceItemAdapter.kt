/*
 * Shows at most eight service entries in a RecyclerView, each with an icon and a title. A tap on a
 * row passes that row's item to the onItemClick lambda from the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.protect.business.R
import com.calverex.smart.security.usercenter.mine.bean.ServiceItemBean

import kotlin.math.min

class ServiceItemAdapter(private val items: List<ServiceItemBean>,
                         private val onItemClick: (ServiceItemBean) -> Unit
) : RecyclerView.Adapter<ServiceItemAdapter.ServiceItemViewHolder>() {

    class ServiceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup): ServiceItemViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.Y, parent, false)
                return ServiceItemViewHolder(view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        // Lists longer than eight are cut off, and shorter lists show every entry.
        return min(8, items.size)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<SimpleDraweeView>(R.id.h1)
                .setActualImageResource(item.iconId)
            findViewById<TextView>(R.id.S1).text = item.title

            setOnClickListener {
                // The position is read when the row is clicked, not when it was bound, so a
                // recycled or moved row reports the item it shows at that moment.
                onItemClick(items[holder.adapterPosition])
            }
        }
    }
}
