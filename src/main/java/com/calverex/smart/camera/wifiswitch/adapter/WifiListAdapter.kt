/*
 * Lists scanned Wi-Fi networks in a RecyclerView, followed by one extra row for adding a network.
 * Rows whose position is below the list size show the network's signal icon and SSID, and forward
 * clicks to onWifiSelected. The final row hides the icon, shows a localized add-network label and
 * forwards clicks to onAddNetwork. The view holder looks up its three views once when it is
 * created, so binding only reuses them.
 */
package com.calverex.smart.camera.wifiswitch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.ipc.camera.ui.R
import unnamed.WifiSignalUtil

class WifiListAdapter(
    private val context: Context, private val beans: List<WifiValueBean>,
    private val listener: OnClickListener,
) : RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {


    /**
     * One more than the bean count, so an empty list still yields a single add-network row; with 3
     * networks, positions 0 to 2 are networks and position 3 is the extra row.
     */
    override fun getItemCount(): Int {
        return beans.size + 1
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        if (position < beans.size) {
            // Only levels 1, 2 and 3 set an image; any other level leaves the image view's current
            // drawable unchanged.
            when (WifiSignalUtil.getSignalLevel(beans[position].signal)) {
                1 -> {
                    holder.getSignalView().setImageResource(R.drawable.camera_wifi_signal_1)
                }
                2 -> {
                    holder.getSignalView().setImageResource(R.drawable.camera_wifi_signal_2)
                }
                3 -> {
                    holder.getSignalView().setImageResource(R.drawable.camera_wifi_signal_3)
                }
            }
            // Visibility is reset here because a holder recycled from the add-network row arrives
            // with the icon set to GONE.
            holder.getSignalView().visibility = View.VISIBLE
            holder.getSsidView().text = beans[position].ssid
            holder.getItemLayout().setOnClickListener {
                listener.onWifiSelected(beans[position])
            }
        } else {
            holder.getSignalView().visibility = View.GONE
            holder.getSsidView().text = context.getString(R.string.camera_wifi_add_network)
            holder.getItemLayout().setOnClickListener {
                listener.onAddNetwork()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val convertView: View = LayoutInflater.from(context)
            .inflate(R.layout.camera_wifi_list_item, parent, false)
        return WifiViewHolder(convertView)
    }

    interface OnClickListener {
        /**
         * Called when a wifi item is clicked
         */
        fun onWifiSelected(bean: WifiValueBean)

        /**
         * Called when the extra last item is clicked
         */
        fun onAddNetwork()
    }

    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * wifi signal view
         */
        private val signalView: ImageView = itemView.findViewById(R.id.iv_item_signal)

        /**
         * wifi ssid view
         */
        private val ssidView: TextView = itemView.findViewById(R.id.tv_item_wifi_name)

        /**
         * item layout
         */
        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.rl_wifi_item)

        fun getSsidView() = ssidView

        fun getSignalView() = signalView

        fun getItemLayout() = itemLayout
    }
}
