/*
 * Inflates service_area_loading_dialog without a parent and looks up its icon, progress text and
 * server text once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** The views of the service area switch's loading dialog (layout service_area_loading_dialog). */
class DialogLoadingBinding private constructor(val root: View) {
    val ivLoading: ImageView = root.findViewById(R.id.service_area_loading_icon)
    val tvProgress: TextView = root.findViewById(R.id.service_area_loading_progress)
    val tvServer: TextView = root.findViewById(R.id.service_area_loading_server)

    companion object {
        // The constructor is private, so inflate is the only way in; the view comes back
        // unattached for the caller to place.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogLoadingBinding =
            DialogLoadingBinding(inflater.inflate(R.layout.service_area_loading_dialog, null, false))
    }
}
