package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.security.api.AbsSecurityService
import com.example.smarthome.R

/**
 * Asks before the home's SOS; "SOS" hands it to the home security service, which sets off the
 * alarm (nothing when the home has no security service). Shown by the security home's SOS button.
 */
class SosDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.security_nav_sos_message))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.security_nav_sos)) { _, _ ->
            serviceOf<AbsSecurityService>()?.obtain(context)?.gotoHomeSecuritySos(context)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}
