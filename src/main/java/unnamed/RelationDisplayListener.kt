package unnamed

import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.infraredsubdev_storage_api.OnInfraredSubDevDisplaySettingsListener

/** Rebuilds the device list's cache when an infrared sub-device's display setting changes (it may show or hide). */
class RelationDisplayListener(
    private val cacheUpdater: ICacheUpdater,
    private val relationManager: IRelationManager?,
) : OnInfraredSubDevDisplaySettingsListener {
    override fun onSettingsChanged(localId: Long?, key: String?, newValue: Boolean?) = cacheUpdater.updateCache()

    override fun onSettingsRemoved(localId: Long?, key: String?) = cacheUpdater.updateCache()
}
