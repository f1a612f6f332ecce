package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The router gateway's WAN set-up (RouterActivateActivity and its pages): the pairing token, the WAN
 * connect types the router offers (DHCP, PPPOE, STATIC_IP) and the one chosen. No line names the
 * router's API or data points, and no stand-in device is a router gateway, so no types or states come,
 * and binding the page, closing it, the DHCP set-up and a state refresh do nothing.
 */
class RouterActivateViewModel : ViewModel() {

    var token: String? = null

    val connectTypes: LiveData<ConnectTypes> = MutableLiveData()

    val connectStates: Flow<Any> = emptyFlow()

    private var currentConnectType: String? = null

    fun getCurrentConnectType(): String? = currentConnectType

    fun setCurrentConnectType(type: String) {
        currentConnectType = type
    }

    fun bindActivity(activity: Activity) {}

    fun onClose() {}

    fun openDhcpSetting(context: Context) {}

    fun refreshConnectState(context: Context) {}

    /** The connect types a router offers, by name. */
    class ConnectTypes(val broadConnType: List<String>)
}
