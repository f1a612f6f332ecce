package unnamed

import android.app.Activity
import android.os.Bundle
import java.io.Serializable

/**
 * Takes the camera QR page on to the search result once its view model has a camera to show:
 * route "activator-search-result" with the scanned devices and the pairing token. While
 * registered, the page's callback is held by ActivatorManager.
 */
class PageJumper(private val viewModel: IpcDeviceActivatorViewModel) {

    private val callback = Any()

    fun getCallback(): Any = callback

    fun register(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        ActivatorManager.getInstance().addCallback(callback)
    }

    fun jump(activity: Activity) {
        val bundle = Bundle()
        bundle.putSerializable("scan_device_list", ArrayList(viewModel.scanDevices) as Serializable)
        bundle.putString("config_token", viewModel.refreshToken)
        Router.open(Router.build(activity, "activator-search-result", bundle))
    }

    fun release() {
        ActivatorManager.getInstance().removeCallback(callback)
    }
}
