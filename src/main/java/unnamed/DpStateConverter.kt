/*
 * Turns the DP data of a device or group into UI beans: operable DPs, sensor display DPs, switch
 * ids, switch status and switch type. Each get method goes through resolveState, which keeps only
 * the last built state. That state is reused while both the tag and the mapper's entity id match,
 * so several getters called with one tag build it once. Subclasses supply the parsers and a setup
 * hook that ensureInitialized runs once.
 */
package unnamed

import android.os.SystemClock
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.SensorUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.dp.parser.api.IDeviceDpParser

/**
 * 将设备、群组的 DP 列表转换为通用的 UI 数据，按 tag 缓存最近一次的转换结果
 * @param mapper 从设备、群组对象中读取 id 和 DP 值
 */
abstract class DpStateConverter<T>(
    private val mapper: DeviceBeanRepository<T>
) {

    val deviceListConfig: DeviceListConfig by lazy {
        serviceOf(AbsDeviceListService::class)!!.getDeviceListConfig()
    }

    /**
     * Single-slot cache, so alternating calls between two entities rebuild the state every time.
     */
    private var cachedState: DeviceDpState? = null

    abstract fun onInitialize()

    abstract fun findParser(data: T): IDeviceDpParser?

    abstract fun createParser(data: T): IDeviceDpParser

    private var initialized = false

    private val iconFontService: AbsIconFontService? by lazy {
        serviceOf(AbsIconFontService::class)
    }

    val deviceService: AbsDeviceService by lazy {
        serviceOf(AbsDeviceService::class)!!
    }

    fun getDisplayDps(data: T, tag: Long): List<SensorUIBean>? {
        return resolveState(data, tag, preferParser = true, from = "getDisplayDp").displayDps
    }

    fun getOperateDps(data: T, tag: Long): List<ClientDpUiBean>? {
        return resolveState(data, tag, preferParser = true, from = "getOperateDp").operateDps
    }

    fun getSwitchIds(data: T, tag: Long): List<String>? {
        return resolveState(data, tag, preferParser = true, from = "getSwitchIds").switchIds
    }

    fun getSwitchStatus(data: T, tag: Long): Int {
        return resolveState(data, tag, preferParser = true, from = "getSwitchStatus").switchStatus
    }

    fun getSwitchType(data: T, tag: Long): Int {
        return resolveState(data, tag, preferParser = true, from = "getSwitchType").switchType
    }

    private fun resolveState(
        data: T,
        tag: Long,
        preferParser: Boolean,
        from: String
    ): DeviceDpState {
        val entityId = mapper.getEntityId(data)
        val cached = cachedState
        // A hit needs the same tag and the same entity id. For example, tag 7 for device A is
        // reused by the next call with tag 7 and A, but tag 8 or device B rebuilds.
        if (cached != null && tag == cached.tag && entityId == cached.entityId) {
            return cached
        }

        // In this branch createParser always supplies a fresh parser, even when findParser could
        // return one.
        if (preferParser) {
            val next = buildState(data, entityId, tag, createParser(data))
            cachedState = next
            return next
        }

        val parser = findParser(data)
        if (parser != null) {
            val next = buildState(data, entityId, tag, parser)
            cachedState = next
            return next
        }

        // This state is stored with tag -1L, so later calls hit it only when they pass -1L. Its
        // switch status 0 and switch type -9999 match buildState's defaults for a parser with no
        // switch DP.
        cachedState = DeviceDpState(
            entityId = entityId,
            tag = -1L,
            switchStatus = 0,
            switchType = -9999,
            operateDps = null,
            displayDps = null,
            switchIds = null
        )
        return cachedState!!
    }

    private fun buildState(
        data: T,
        entityId: String,
        tag: Long,
        parser: IDeviceDpParser
    ): DeviceDpState {
        val switchDp = parser.switchDp
        val deviceSwitchStatus = switchDp?.switchStatus ?: 0
        val switchType = switchDp?.switchType ?: -9999
        // One timestamp per build is passed to every translate call, so all DPs in this state
        // share it.
        val nanos = SystemClock.elapsedRealtimeNanos()
        // The `as Boolean` cast throws if the mapper returns null or a non-Boolean for "_online_".
        val deviceOnline = mapper.getDpValue(data, "_online_", tag) as Boolean
        val devId = entityId.stripDeviceOrGroupPrefix()
        val dpList = parser.getOperateDpList()
        val operateUiBeanList = mutableListOf<ClientDpUiBean>()
        // Status and displayStatus stay null when the config has no translator manager. The index
        // records the DP's position in the parser's operate list.
        dpList.forEachIndexed { index, iDeviceDp ->
            val deviceUIBean = ClientDpUiBean()
            deviceUIBean.switchStatus = deviceSwitchStatus
            deviceUIBean.status = deviceListConfig.getDpTranslatorManager()
                ?.translate(devId, nanos, iDeviceDp, iDeviceDp.getStatus())
            deviceUIBean.displayStatus = deviceListConfig.getDpTranslatorManager()
                ?.translate(devId, nanos, iDeviceDp, iDeviceDp.displayStatus)
            deviceUIBean.title = iDeviceDp.getTitle()
            deviceUIBean.parentId = entityId
            deviceUIBean.online = deviceOnline
            deviceUIBean.id = iDeviceDp.dpId
            deviceUIBean.index = index
            deviceUIBean.isBoolDp = "bool" == iDeviceDp.getType()
            val iconText = iconFontService?.getIconText(iDeviceDp.iconFont)
            deviceUIBean.iconFontContent = iconText
            operateUiBeanList.add(deviceUIBean)
        }

        val sensorDpList = parser.getSensorDpList()
        val sensorDpUIList = mutableListOf<SensorUIBean>()
        sensorDpList.forEach { sensor ->
            val deviceUIBean = SensorUIBean()
            deviceUIBean.dpId = sensor.dpId
            deviceUIBean.icon = sensor.iconFont
            deviceUIBean.content = deviceListConfig.getDpTranslatorManager()
                ?.translate(devId, nanos, sensor, sensor.displayStatus)
            sensorDpUIList.add(deviceUIBean)
        }

        // switchIds is null when there is no switch DP, while both lists are always non-null,
        // though they may be empty.
        val switchDpIds = parser.switchDp?.getSwitchDpIds()
        return DeviceDpState(
            entityId = entityId,
            tag = tag,
            switchStatus = deviceSwitchStatus,
            switchType = switchType,
            operateDps = operateUiBeanList,
            displayDps = sensorDpUIList,
            switchIds = switchDpIds
        )
    }

    /**
     * The flag is set before onInitialize runs, so an onInitialize that throws is not retried.
     */
    fun ensureInitialized() {
        if (initialized) {
            return
        }
        initialized = true
        onInitialize()
    }

}
