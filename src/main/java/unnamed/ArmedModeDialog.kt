package unnamed

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.AlarmType
import com.example.smarthome.R

/** The security home's SOS: asks first, then sets off the home's SOS alarm and opens the alarm page. */
class ArmedModeDialog(private val activity: Activity) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.security_nav_sos_message)
            .setPositiveButton(R.string.security_nav_sos) { _: DialogInterface, _: Int ->
                ThingSecuritySdk.getInstance().triggerAlarm(FeatureCheck.currentValue(), AlarmType.SOS,
                    object : IThingSecurityResultCallback<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            if (result == true) Router.navigate(RouteBuilder(activity, "securityAlarming"))
                        }

                        override fun onFailure(errorCode: String?, errorMsg: String?) {
                            ToastUtil.show(activity, errorMsg)
                        }
                    })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
