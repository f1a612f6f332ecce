/*
 * Keeps one DeviceDpParserImpl per device or group id in a shared map, creating and refreshing
 * parsers from data fetched through PluginManager services. getParser builds a missing parser on
 * demand by trying the id first as a device id and then as a numeric group id. update fills or
 * refreshes a parser from a bean's product, dp values and dp names, and remove and removeParsers
 * drop entries. Every method that touches the map locks on the map itself, so the
 * check-then-create in getParser and update runs as one step. getParser can call update while
 * holding the lock because synchronized locks are reentrant.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.interior.api.IAppDpParserPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import java.util.concurrent.ConcurrentHashMap

object DpParserManager : IAppDpParserPlugin {
    private val devicePluginDelegate: Lazy<IThingDevicePlugin> = lazy { PluginManager.service(IThingDevicePlugin::class.java) }
    private val groupPluginDelegate: Lazy<IThingGroupPlugin> = lazy { PluginManager.service(IThingGroupPlugin::class.java) }
    /**
     * Keys are device ids, or group ids written as decimal strings, so both kinds share one map.
     */
    private val parserCacheDelegate: Lazy<ConcurrentHashMap<String, DeviceDpParserImpl>> = lazy { ConcurrentHashMap<String, DeviceDpParserImpl>() }

    fun getProductOfDevice(deviceBean: DeviceBean): ProductBean? {
        return getDevicePlugin().getThingSmartDeviceInstance().getProductBeanByVer(deviceBean.getProductId(), deviceBean.getProductVer())
    }

    fun getProductOfGroup(groupBean: GroupBean): ProductBean? {
        L.i("DeviceDpParser", "update groupBean :" + groupBean.getName() + " ,groupBean.pid:" + groupBean.getProductId() + ",groupBean.pv:" + groupBean.getProductVer())
        return getDevicePlugin().getThingSmartDeviceInstance().getProductBeanByVer(groupBean.getProductId(), groupBean.getProductVer())
    }

    fun getParserCache(): ConcurrentHashMap<String, DeviceDpParserImpl> {
        return parserCacheDelegate.value
    }

    fun getDevicePlugin(): IThingDevicePlugin {
        return devicePluginDelegate.value
    }

    fun getGroupPlugin(): IThingGroupPlugin {
        return groupPluginDelegate.value
    }

    /**
     * The lock is held across the whole batch, so no getParser call sees a partly removed set. Ids
     * not in the map are simply skipped.
     */
    fun removeParsers(ids: List<String>) {
        synchronized(getParserCache()) {
            for (str in ids) {
                DpParserManager.getParserCache().remove(str)
            }
        }
    }

    override fun getParser(id: String): IDeviceDpParser? {
        synchronized(getParserCache()) {
            val dpParserManager = DpParserManager
            // Only a missing entry triggers a build. An existing parser is returned as is, without
            // refreshing it.
            if (dpParserManager.getParserCache().get(id) == null) {
                val dev = dpParserManager.getDevicePlugin().getThingSmartDeviceInstance().getDev(id)
                if (dev != null) {
                    L.i("AppDpParser", "getParser is  null  update  to  new dev Parser ")
                    dpParserManager.update(dev)
                } else {
                    try {
                        // When the device lookup misses, the id is tried as a group id. toLong
                        // throws NumberFormatException for a non-numeric id, which is caught below
                        // and leaves the cache unchanged.
                        val groupBean = dpParserManager.getGroupPlugin().getGroupCacheInstance().getGroupBean(id.toLong())
                        if (groupBean != null) {
                            L.i("AppDpParser", "getParser is  null  update  to  new group Parser ")
                            dpParserManager.update(groupBean)
                        } else {
                            L.i("AppDpParser", "getParser is  null  update  to  new Parser ,but groupbean is null")
                        }
                    } catch (exception: Exception) {
                        L.e("AppDpParser", "getParser " + exception.message)
                    }
                }
            }
            // Null when neither a device nor a group matched the id.
            return DpParserManager.getParserCache().get(id)
        }
    }

    override fun remove(id: String) {
        synchronized(getParserCache()) {
            DpParserManager.getParserCache().remove(id)
        }
    }

    override fun update(deviceBean: DeviceBean): IDeviceDpParser {
        synchronized(getParserCache()) {
            val devId = deviceBean.devId
            // The bean's own product is preferred. Only when it is absent is the product looked up
            // by product id and version.
            var productBean = deviceBean.getProductBean()
            if (productBean == null) {
                productBean = DpParserManager.getProductOfDevice(deviceBean)
            }
            // An existing parser is reused and updated in place, so callers already holding it see
            // the new data.
            var deviceDpParserImpl = DpParserManager.getParserCache().get(devId)
            if (deviceDpParserImpl == null) {
                deviceDpParserImpl = DeviceDpParserImpl()
                DpParserManager.getParserCache().put(devId, deviceDpParserImpl)
            }
            L.e("DeviceDpParser", "update deviceBean" + deviceBean.getName() + " :" + (productBean == null))
            try {
                val dps = deviceBean.getDps()
                val dpName = deviceBean.getDpName()
                // Null dps or dp names are replaced by empty maps. If updateParser throws, the
                // failure is logged and the parser, possibly newly created and not filled, is
                // still returned and kept in the cache.
                deviceDpParserImpl.updateParser(productBean, dps ?: HashMap<String, Any>(), dpName ?: HashMap<String, String>(), DpParserManager.getDevicePlugin().getThingSmartDeviceInstance().getStandardProductConfig(deviceBean.getProductId()))
            } catch (exception: Exception) {
                L.e("device-DpParser", "update device dp parser failed", exception)
            }
            return deviceDpParserImpl
        }
    }

    override fun update(groupBean: GroupBean): IDeviceDpParser {
        synchronized(getParserCache()) {
            // Group ids are stored as their decimal string, so group 42 goes under "42", matching
            // the toLong lookup in getParser.
            val s = groupBean.getId().toString()
            // Unlike the device path, the group's product is always fetched by product id and
            // version.
            val productBean = DpParserManager.getProductOfGroup(groupBean)
            var deviceDpParserImpl = DpParserManager.getParserCache().get(s)
            if (deviceDpParserImpl == null) {
                deviceDpParserImpl = DeviceDpParserImpl()
                DpParserManager.getParserCache().put(s, deviceDpParserImpl)
            }
            L.i("DeviceDpParser", "update groupBean :" + groupBean.getName() + ",groupBean.productId: " + groupBean.getProductId() + ",productbean is null:" + (productBean == null))
            if (productBean != null) {
                L.i("DeviceDpParser", "update groupBean :" + groupBean.getName() + " ,productbean.id:" + productBean.getId() + " ,productbean.schemaInfo:" + productBean.getSchemaInfo() + ",productbean.shortcut:" + productBean.getShortcut())
            }
            try {
                val dps = groupBean.getDps()
                val dpName = groupBean.getDpName()
                // As with devices, a failure here is only logged, and the cached parser is
                // returned either way.
                deviceDpParserImpl.updateParser(productBean, dps ?: HashMap<String, Any>(), dpName ?: HashMap<String, String>(), DpParserManager.getDevicePlugin().getThingSmartDeviceInstance().getStandardProductConfig(groupBean.getProductId()))
            } catch (exception: Exception) {
                L.e("group-DpParser", "update groupBean dp parser failed", exception)
            }
            return deviceDpParserImpl
        }
    }
}
