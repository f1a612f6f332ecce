/*
 * Holds the views of the APN input layout, each looked up once by id when the binding is made.
 * inflate is the only way to create one. The layout is inflated with no parent, so the caller must
 * attach getRoot() itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The APN step's view: its toolbar, the four APN fields and the next button. */
class APNInfoInputBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property is non-null, so an id missing from the layout makes construction fail.
     */
    val toolbar: ThingCommonToolbar = rootView.findViewById(R.id.apn_toolbar)
    val apnInput: EditText = rootView.findViewById(R.id.apn_input)
    val userNameInput: EditText = rootView.findViewById(R.id.apn_user_name_input)
    val passwordInput: EditText = rootView.findViewById(R.id.apn_password_input)
    val authTypeInput: EditText = rootView.findViewById(R.id.apn_auth_type_input)
    val nextButton: Button = rootView.findViewById(R.id.apn_next)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): APNInfoInputBinding =
            APNInfoInputBinding(inflater.inflate(R.layout.apn_info_input, null, false))
    }
}
