/*
 * Binds the Wi-Fi list page's fourteen views by id in the constructor. A page inflates
 * wifi_item_list once through the companion and reaches every child through these properties
 * without further lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The Wi-Fi list page (layout wifi_item_list): its header, title, list, footer and buttons. */
class WifiItemListBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The containers and the divider are kept as plain View, so a caller that needs ViewGroup
     * methods must cast.
     */
    val headerContainer: View = rootView.findViewById(R.id.wifi_list_header)
    val backButton: Button = rootView.findViewById(R.id.wifi_list_back)
    val cancelButton: Button = rootView.findViewById(R.id.wifi_list_cancel)
    val navigateBackButton: Button = rootView.findViewById(R.id.wifi_list_navigate_back)
    val titleView: TextView = rootView.findViewById(R.id.wifi_list_title)
    val infoContainer: View = rootView.findViewById(R.id.wifi_list_info)
    val subtitleView: TextView = rootView.findViewById(R.id.wifi_list_subtitle)
    val scanButton: Button = rootView.findViewById(R.id.wifi_list_scan)
    val stopButton: Button = rootView.findViewById(R.id.wifi_list_stop)
    /**
     * This binding sets no adapter or layout manager on the list.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.wifi_list_recycler)
    val divideView: View = rootView.findViewById(R.id.wifi_list_divider)
    val footerContainer: View = rootView.findViewById(R.id.wifi_list_footer)
    val settingsButton: Button = rootView.findViewById(R.id.wifi_list_settings)
    /**
     * Each type is checked at this assignment, so an id bound to a different view class throws a
     * ClassCastException during construction.
     */
    val notFindWifiButton: Button = rootView.findViewById(R.id.wifi_list_not_found)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, so getRoot yields the parent
         * instead of the page's own root view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiItemListBinding =
            WifiItemListBinding(inflater.inflate(R.layout.wifi_item_list, parent, attachToParent))
    }
}
