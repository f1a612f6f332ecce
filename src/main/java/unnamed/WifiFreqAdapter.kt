/*
 * A RecyclerView adapter that shows a list of WifiFreqBean networks and reports a tapped bean to
 * onItemClick. setItems replaces the whole list and redraws it. Each bind sets the row's corner
 * background from its position flags, its network name and its signal icon. Band 2 rows are dimmed
 * and show the tag, and other rows show the lock icon according to isSecure.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.bean.WifiRssiIcon
import com.calverex.smart.theme.ThingTheme

class WifiFreqAdapter(
    private val context: Context,
    private val onItemClick: (BaseWifiListPresenter.WifiFreqBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<BaseWifiListPresenter.WifiFreqBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WifiFreqItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return WifiFreqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If a listener was left in the item view's tag, it is detached before the holder is
        // reused for another item.
        if (holder.itemView.tag != null) {
            holder.itemView.removeOnAttachStateChangeListener(
                holder.itemView.tag as View.OnAttachStateChangeListener
            )
        }

        val item = items[position]
        val vh = holder as WifiFreqViewHolder

        vh.bind(item)

        // A new listener is set on each bind and captures the bean at this position, so a recycled
        // row never reports its old item.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<BaseWifiListPresenter.WifiFreqBean>?) {
        // Null and empty input both become an empty list. notifyDataSetChanged then rebinds every
        // visible row, since no finer change events are sent.
        items = if (newItems.isNullOrEmpty()) emptyList() else newItems
        notifyDataSetChanged()
    }

    // ==========================================================
    // VIEW HOLDER
    // ==========================================================
    class WifiFreqViewHolder(
        binding: WifiFreqItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val tvWifiName: TextView = binding.tvWifiName
        private val iconLock: ImageView = binding.iconLock
        private val iconWifi: ImageView = binding.iconWifi
        private val tv5gTag: TextView = binding.tv5gTag

        fun bind(item: BaseWifiListPresenter.WifiFreqBean) {
            // The background follows the position flags: a sole item gets all corners rounded, the
            // first gets its top corners, the last its bottom corners, and middle rows get a flat
            // color.
            if (item.isFirst() && item.isLast()) {
                itemView.rootView.setBackgroundResource(
                    R.drawable.activator_bg_freq_item_corner
                )
            } else if (item.isFirst()) {
                itemView.rootView.setBackgroundResource(
                    R.drawable.activator_bg_freq_item_top_corner
                )
            } else if (item.isLast()) {
                itemView.rootView.setBackgroundResource(
                    R.drawable.activator_bg_freq_item_bottom_corner
                )
            } else {
                itemView.rootView.setBackgroundColor(
                    ThingTheme.B4().N9
                )
            }

            if (item.isHideIcons()) {
                iconLock.visibility = View.GONE
                tv5gTag.visibility = View.GONE
                iconWifi.visibility = View.GONE
            } else {
                iconLock.visibility = View.VISIBLE
                tv5gTag.visibility = View.VISIBLE
                iconWifi.visibility = View.VISIBLE
            }

            val lp = itemView.rootView.layoutParams as RecyclerView.LayoutParams
            lp.setMargins(0, 0, 0, 0)

            iconWifi.visibility = View.VISIBLE

            // For band 2, the name, tag and signal icon are set to 0.2 alpha and the lock is
            // hidden. Any other band restores those alphas to 1 and hides the tag.
            if (item.getBand() == 2) {
                tvWifiName.alpha = 0.2f
                iconLock.visibility = View.GONE
                tv5gTag.visibility = View.VISIBLE
                tv5gTag.alpha = 0.2f
                iconWifi.alpha = 0.2f
            } else {
                tv5gTag.visibility = View.GONE
                tvWifiName.alpha = 1f
                iconLock.alpha = 1f
                iconWifi.alpha = 1f

                // INVISIBLE keeps the lock's space for open networks, so their names line up with
                // secured ones.
                iconLock.visibility = if (item.isSecure())
                    View.VISIBLE
                else
                    View.INVISIBLE
            }

            tvWifiName.text = item.getSsid()
            iconWifi.setImageResource(
                toRssiIcon(item.getRssiLevel()).resId
            )
        }

        /**
         * Levels 1 to 4 map to the matching strength icon, and any other value, such as 0 or 5,
         * gives STRENGTH_NONE.
         */
        private fun toRssiIcon(level: Int): WifiRssiIcon {
            return when (level) {
                1 -> WifiRssiIcon.STRENGTH_1
                2 -> WifiRssiIcon.STRENGTH_2
                3 -> WifiRssiIcon.STRENGTH_3
                4 -> WifiRssiIcon.STRENGTH_4
                else -> WifiRssiIcon.STRENGTH_NONE
            }
        }
    }
}
