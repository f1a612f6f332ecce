/*
 * Binds the PPPoE account page's layout by hand. inflate creates the view tree, and the
 * constructor resolves each view once, so every field is ready as soon as inflate returns.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The router's PPPoE account page: title, account, password with its toggle, and the next button. */
class RouterPPPoEInfoBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.router_pppoe_title)
    val etUsername: EditText = rootView.findViewById(R.id.router_pppoe_account)
    val etPassword: EditText = rootView.findViewById(R.id.router_pppoe_password)
    /**
     * This is only the toggle's image. The binding does not hide or show the password, so showing
     * it or hiding it has to be done on etPassword by whoever uses this binding.
     */
    val ivPasswordToggle: ImageView = rootView.findViewById(R.id.router_pppoe_toggle)
    val btnNext: Button = rootView.findViewById(R.id.router_pppoe_next)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns the parent, so the lookups then run
         * on the whole parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RouterPPPoEInfoBinding =
            RouterPPPoEInfoBinding(inflater.inflate(R.layout.router_pppoe_info, parent, attachToParent))
    }
}
