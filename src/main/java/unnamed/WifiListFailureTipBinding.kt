/*
 * Binds the failure tip layout's cancel and skip buttons by id once, at construction. The tip's
 * text is not bound, so it keeps whatever the layout sets.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The Wi-Fi list's failure tip: its text, cancel and skip. */
class WifiListFailureTipBinding private constructor(private val rootView: View) : ViewBinding {
    val cancelButton: Button = rootView.findViewById(R.id.wifi_list_failure_cancel)
    val skipButton: Button = rootView.findViewById(R.id.wifi_list_failure_skip)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passing attachToParent as true makes getRoot return the parent instead of the tip's
         * root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiListFailureTipBinding =
            WifiListFailureTipBinding(inflater.inflate(R.layout.wifi_list_failure_tip, parent, attachToParent))
    }
}
