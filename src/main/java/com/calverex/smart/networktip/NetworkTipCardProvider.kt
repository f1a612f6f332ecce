/*
 * Shows a network tip card in a container list while the app is offline. The provider registers on
 * the SDK event bus in onCreate and unregisters in onDestroy. Each network status event recomputes
 * the online flag and asks the container to refresh this provider. bindData turns that flag into
 * the adapter's list.
 */
package com.calverex.smart.networktip

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.interior.api.IThingMqttPlugin
import unnamed.BaseDPCProvider
import unnamed.NetworkTipAdapter

class NetworkTipCardProvider : BaseDPCProvider(), NetWorkStatusEvent {

    /**
     * Starts true, so no tip shows until an event or a reload reports otherwise.
     */
    private var online = true

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        (adapter as NetworkTipAdapter).submitList(if (online) arrayListOf() else arrayListOf(true))
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Throws NullPointerException if mContext is still null when the adapter is requested.
        return NetworkTipAdapter(mContext!!)
    }

    override fun onCreate(
        context: Context?,
        iContainer: IContainer?,
        extParam: ExtParam
    ) {
        super.onCreate(context, iContainer, extParam)
        com.calverex.smart.sdk.ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        com.calverex.smart.sdk.ThingSdk.getEventBus().unregister(this)
    }

    override fun onEvent(eventModel: NetWorkStatusEventModel) {
        online = if (NetworkUtil.networkAvailable(mContext)) {
            true
        } else {
            // When the device network is unavailable, a live MQTT server connection still counts
            // as online, so the tip stays hidden.
            PluginManager.service(IThingMqttPlugin::class.java).mqttServerInstance.isRealConnect.also {
                com.calverex.smart.android.common.utils.L.i("NetworkTipCardProvider", "mqtt server connected:$it")
            }
        }
        mIContainer?.refreshProvider(this)
    }

    override fun reloadProvider() {
        // Unlike onEvent, a reload looks only at device network availability and never consults
        // the MQTT connection.
        online = NetworkUtil.networkAvailable(mContext)
        mIContainer?.refreshProvider(this)
    }
}
