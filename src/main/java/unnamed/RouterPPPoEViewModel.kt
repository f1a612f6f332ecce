package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder

/**
 * The router's PPPoE page: sends the broadband account and password to the router gateway. No line names
 * how the SDK takes them and no stand-in device is a router gateway, so nothing is sent.
 */
class RouterPPPoEViewModel : ViewModel() {

    fun startBroadbandConfig(activity: Activity, builder: ThingBroadbandConfigBuilder) {}
}
