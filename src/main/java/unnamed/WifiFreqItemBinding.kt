/*
 * Binds the wifi_freq_item row's four child views by id once, when the companion inflates it, so a
 * list holder can reuse them without further lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** A Wi-Fi list row: the signal icon, the name, the 5 GHz tag and the lock. */
class WifiFreqItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs at construction; a layout lacking any of these ids throws here, because the
     * properties are non-null.
     */
    val iconWifi: ImageView = rootView.findViewById(R.id.wifi_freq_icon)
    val tvWifiName: TextView = rootView.findViewById(R.id.wifi_freq_name)
    val tv5gTag: TextView = rootView.findViewById(R.id.wifi_freq_5g)
    val iconLock: ImageView = rootView.findViewById(R.id.wifi_freq_lock)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true, inflate returns the parent, so getRoot gives the parent
         * rather than the row.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiFreqItemBinding =
            WifiFreqItemBinding(inflater.inflate(R.layout.wifi_freq_item, parent, attachToParent))
    }
}
