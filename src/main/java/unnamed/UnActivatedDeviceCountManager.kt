/*
 * Tracks devices with wifiEnableState 1 that have not been activated and publishes them through
 * one shared UnActivatedDeviceCount. A mapping pass runs onBeforeDataMap to reset state, then
 * mapDevice to collect candidates into pendingDevices, then onAfterDataMap. onAfterDataMap counts
 * BLE-online candidates and parks the rest in bleDevices. Status changes, handled on the main
 * thread, move devices between the count and the parking map. A pending device that goes cloud
 * online is recorded as activated, so later passes skip it until event 256 clears that record.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener
import com.calverex.smart.device.list.api.OnDataMapperListener
import com.calverex.smart.device.list.api.bean.UnActivatedDeviceCount
import com.calverex.smart.device.list.api.data.IDeviceMapper
import com.calverex.smart.device.list.api.data.minor.IMinorDataCacheManager
import com.calverex.smart.device.list.api.data.minor.IMinorEventListener
import com.calverex.smart.interior.device.bean.CommunicationEnum
import com.calverex.smart.sdk.bean.DeviceBean

class UnActivatedDeviceCountManager(
    minorDataRepositoryProvider: MinorDataRepositoryProvider,
    cacheManager: IMinorDataCacheManager
) : AbstractDeviceCounter<UnActivatedDeviceCount>(), OnDataMapperListener<DeviceBean>,
    OnDeviceStatusListener {

    private val deviceService by lazy {
        serviceOf(AbsDeviceService::class)
    }
    /**
     * Candidates from the current mapping pass; emptied in onBeforeDataMap.
     */
    private val pendingDevices by lazy {
        ArrayList<DeviceBean>()
    }
    /**
     * Candidates not currently counted, keyed by devId, waiting for their BLE link to come back.
     */
    private val bleDevices by lazy {
        HashMap<String, DeviceBean>()
    }
    /**
     * Ids seen cloud online while pending; this set survives mapping passes and is cleared only by
     * event 256.
     */
    private val activatedIds by lazy {
        HashSet<String>()
    }

    init {
        deviceService?.registerDeviceStatusListener(this, null)
        cacheManager.register(UnActivatedDeviceCount::class.java, this)
        (minorDataRepositoryProvider.getEventHandler() as ListenerManager<IMinorEventListener>).addListener(object : IMinorEventListener {

            override fun onEvent(eventId: Int) {
                // 收到 256 事件时清空已激活设备记录
                if (eventId == 256) {
                    activatedIds.clear()
                }
            }
        })
    }

    private val unActivatedCount by lazy {
        UnActivatedDeviceCount()
    }

    /**
     * The id is ignored: every caller gets the same shared count object.
     */
    override fun getCountForId(id: Any): UnActivatedDeviceCount {
        return unActivatedCount
    }

    override fun onDevInfoUpdate(devId: String?) {
    }

    override fun onDpUpdate(devId: String?, dps: String?) {
    }

    override fun onStatusChanged(devId: String?, online: Boolean) {
        // The update runs later on the main thread through MainThreadPoster, not on the caller's
        // thread.
        MainThreadPoster.post {
            var hasChanged = false
            if (!online) {
                // 设备离线
                if (unActivatedCount.mList.isEmpty()) {
                    return@post
                }
                // An explicit iterator allows removal while looping; each removed device is parked
                // in bleDevices so it can be restored when it comes back online.
                val it = unActivatedCount.mList.iterator()
                while (it.hasNext()) {
                    it.next().let { bean ->
                        if (bean.devId == devId) {
                            it.remove()
                            bleDevices[bean.devId] = bean
                            hasChanged = true
                        }
                    }
                }
            } else {
                // 设备上线
                bleDevices.remove(devId)?.let {
                    if (it.getCommunicationOnline(CommunicationEnum.BLE)) {
                        unActivatedCount.mList.add(it)
                        hasChanged = true
                    }
                }
                // For a pending device, activation is decided by isCloudOnline from the DeviceBean
                // store; a missing bean counts as offline.
                if (pendingDevices.any { it.devId == devId }) {
                    val isOnline =
                        BeanManager.instance.beanStore(DeviceBean::class.java)[devId]?.isCloudOnline
                            ?: false
                    if (isOnline) {
                        // 设备激活
                        if (activatedIds.add(devId!!)) {
                            logInfo("UnActivatedDeviceCountListener => add $devId to activated list")
                        }
                        // This also drops a device re-added just above: a parked, BLE-online
                        // device that is pending and cloud online ends up uncounted.
                        unActivatedCount.mList.removeIf { it.devId == devId }
                        hasChanged = true
                    }
                }
            }
            // Listeners are notified and beans refreshed only when the count actually changed.
            if (hasChanged) {
                notifyCountChanged(unActivatedCount)
                BeanManager.instance.refresh()
            }
        }
    }

    /**
     * Example: with three pending devices of which two are BLE online, two are counted and one is
     * parked; the notification fires even when the count is empty.
     */
    override fun onAfterDataMap() {
        logInfo("UnActivatedDeviceCountListener => unactivated plug play device count is ${pendingDevices.size}")
        for (data in pendingDevices) {
            if (data.getCommunicationOnline(CommunicationEnum.BLE)) {
                unActivatedCount.mList.add(data)
            } else {
                bleDevices[data.devId] = data
            }
        }
        notifyCountChanged(unActivatedCount)
    }

    override fun onBeforeDataMap() {
        logInfo("UnActivatedDeviceCountListener => onBeforeDataMap")
        // Clearing before each pass keeps devices missing from the new data from lingering;
        // activatedIds is deliberately kept.
        bleDevices.clear()
        unActivatedCount.mList.clear()
        pendingDevices.clear()
    }

    override fun mapDevice(mapper: IDeviceMapper<DeviceBean>, data: DeviceBean) {
        // Only devices with wifiEnableState 1 are candidates, and ids already activated are
        // skipped.
        if (data.wifiEnableState == 1) {
            if (activatedIds.contains(data.devId)) {
                return
            }
            logInfo("UnActivatedDeviceCountListener => ${data.name}")
            pendingDevices.add(data)
        }
    }
}
