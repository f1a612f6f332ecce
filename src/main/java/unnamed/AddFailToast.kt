/*
 * Shows an error-style toast for a failed device add, choosing its text from the error's code.
 */
package unnamed

import android.content.Context
import com.calverex.smart.control.R

fun Context.showAddFailToast(addFail: DeviceErrorInfo) {
    // Four known codes map to fixed localized strings. Any other code, such as "905", uses the
    // error's own message, or the unknown-error string when that message is null.
    val content = when (addFail.getCode()) {
        "901" -> resources.getString(R.string.add_device_error_wrong_param)
        "902" -> resources.getString(R.string.add_device_error_not_in_white_list)
        "903" -> resources.getString(R.string.add_device_error_timeout)
        "904" -> resources.getString(R.string.add_device_error_not_is_running)
        else -> {
            addFail.getMsg() ?: resources.getString(R.string.add_device_error_unknown)
        }
    }

    TipToast.builder.create(this).type(ToastType.ERROR).message(content).show()
}
