/*
 * Sets hint text on Matter device cards in a device list. run loads the list's devices, keeps the
 * Matter ones, initializes the fabric for the current home and asks the plugin's fabric manager
 * for those devices' fabric nodes. updateHideState and applyHideState then set each Matter-hinted
 * card's hint from the nodes map and the fabric status that fabricManagerWrapper reports. The
 * plugin, config, wrapper, hint strings and nodes map are each created lazily on first read and
 * kept for the life of the repository.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.MatterHint
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.minor.ISingleMinorDataRepository
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.data.R
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean

class MatterDeviceRepository : ISingleMinorDataRepository {
    /**
     * The lookup runs once; if the plugin service is absent, the null result is cached, so every
     * later read of matterPlugin is null too.
     */
    private val pluginLazy = lazy { PluginManager.service(IThingMatterDevicePlugin::class.java) }

    private val matterPlugin: IThingMatterDevicePlugin?
        get() = pluginLazy.value

    /**
     * The !! throws on first read if no AbsDeviceListService is registered.
     */
    private val configLazy = lazy { serviceOf(AbsDeviceListService::class)!!.O1() }

    private val deviceListConfig: DeviceListConfig
        get() = configLazy.value

    private val fabricManagerLazy = lazy {
        // Built once from the fabricManager seen at first read, which is null when the plugin is
        // absent.
        com.calverex.smart.device.list.data.manager.FabricManagerWrapper(matterPlugin?.fabricManager)
    }

    val fabricManagerWrapper: com.calverex.smart.device.list.data.manager.FabricManagerWrapper
        get() = fabricManagerLazy.value

    /**
     * The three hint strings are resolved from resources on first use and then reused; the hint
     * methods decide which one a card shows.
     */
    private val controlHintLazy = lazy { getResString(R.string.a) }

    private val controlHint: String
        get() = controlHintLazy.value

    private val normalHintLazy = lazy { getResString(R.string.b) }

    private val normalHint: String
        get() = normalHintLazy.value

    private val limitHintLazy = lazy { getResString(R.string.c) }

    private val limitHint: String
        get() = limitHintLazy.value

    private val nodesLazy = lazy { HashMap<String, Boolean>() }

    /**
     * Maps device id to a control flag; both hint methods treat a device with no entry as
     * controllable (true).
     */
    val nodes: HashMap<String, Boolean>
        get() = nodesLazy.value

    override fun name(): String = "MatterDeviceRepository"

    override fun o(): Int = 256

    override fun run() {
        // Without the plugin no devices are loaded and no fabric work starts.
        matterPlugin ?: return

        val devices =
            (deviceListConfig.dataSourceResolver.getDevices(deviceListConfig.deviceListDataSourceProvider.getDataSource()) as Iterable<DeviceBean>)
                .filter { it.isMatter }

        // An empty Matter list skips both fabric init and the node lookup.
        if (devices.isNotEmpty()) {
            logInfo("MatterDeviceRepository => init fabric")

            val fabricId = deviceListConfig.relationManager.getCurrentHomeId()
            // A home id of 0 skips initFabric, but the node lookup below still runs.
            if (fabricId != 0L) {
                matterPlugin!!.fabricManager.initFabric(
                    ServiceLocator.getAppContext(),
                    fabricId,
                    ThingMatterInitCallback(),
                )
            }

            // All Matter ids go in as one set, so duplicate ids collapse; the tripartite subset is
            // handed to MatterNodeCallback separately.
            matterPlugin!!.fabricManager.getDevicesFabricNodes(
                devices.map { it.devId }.toSet(),
                MatterNodeCallback(this, devices.filter { it.isTripartiteMatter }.map { it.devId }),
            )
        }
    }

    /**
     * Single-card form of applyHideState. Unlike applyHideState, it does not return early when the plugin is absent.
     */
    override fun updateHideState(data: HomeItemUIBean) {
        logInfo("MatterDeviceRepository => fusion signle start------")
        if (data.getDeviceCardHint() is MatterHint) {

            val deviceCardHint = data.getDeviceCardHint()
            // Clearing first means the card shows no hint when the device has no fabric status or
            // no rule below applies.
            deviceCardHint?.setHint(null)
            val deviceId = DeviceIdUtils.getDevId(data.id)

            // Worked cases: control false and over limit gives limitHint; control false and within
            // limit gives normalHint; control true, admin role and over limit gives controlHint;
            // every other case leaves the hint null.
            val control = nodes[deviceId] ?: true

            // A device with no fabric status keeps the cleared hint.
            fabricManagerWrapper.fabricStatuses()[deviceId]?.let { status ->
                if (!control) {
                    logInfo(
                        "MatterDeviceRepository => " + deviceId + " :: control:false, beyond limit:" + status.isOverLimit()
                    )
                    if (status.isOverLimit()) {
                        deviceCardHint?.setHint(limitHint)
                    } else {
                        deviceCardHint?.setHint(normalHint)
                    }
                } else if (deviceListConfig.relationManager.isAdminRole()) {
                    if (status.isOverLimit()) {
                        logInfo("MatterDeviceRepository => " + deviceId + " :: control:true, beyond limit:true")
                        deviceCardHint?.setHint(controlHint)
                    }
                }
            }
        }
        logInfo("MatterDeviceRepository => fusion signle end------")
    }

    /**
     * Applies the same hint rules as updateHideState to every card in the map.
     */
    override fun applyHideState(list: Map<String, HomeItemUIBean>) {
        // With no plugin nothing is cleared, so every card keeps whatever hint it already had.
        matterPlugin ?: return

        logInfo("MatterDeviceRepository => fusion start------")
        list.values.forEach {

            // Cards whose hint is not a MatterHint are left as they are.
            if (it.getDeviceCardHint() is MatterHint) {

                val deviceCardHint = it.getDeviceCardHint()
                deviceCardHint?.setHint(null)
                val deviceId = DeviceIdUtils.getDevId(it.id)

                val control = nodes[deviceId] ?: true

                fabricManagerWrapper.fabricStatuses()[deviceId]?.let { status ->
                    if (!control) {
                        logInfo(
                            "MatterDeviceRepository => " + deviceId + " :: control:false, beyond limit:" + status.isOverLimit()
                        )
                        if (status.isOverLimit()) {
                            deviceCardHint?.setHint(limitHint)
                        } else {
                            deviceCardHint?.setHint(normalHint)
                        }
                    } else if (deviceListConfig.relationManager.isAdminRole()) {
                        if (status.isOverLimit()) {
                            logInfo("MatterDeviceRepository => " + deviceId + " :: control:true, beyond limit:true")
                            deviceCardHint?.setHint(controlHint)
                        }
                    }
                }
            }
        }
        logInfo("MatterDeviceRepository => fusion end------")
    }
}
