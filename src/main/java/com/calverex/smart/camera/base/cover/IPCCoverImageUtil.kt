package com.calverex.smart.camera.base.cover

import com.calverex.smart.camera.ICameraResultCallback
import java.io.File

/**
 * The cameras' cover pictures: the last picture taken of each camera (a file, not encrypted), and
 * the listeners told when covers change.
 */
object IPCCoverImageUtil {
    private val covers = HashMap<String, String>()
    private val listeners = ArrayList<ICameraResultCallback<Boolean>>()

    @JvmStatic
    fun registerCoversListener(listener: ICameraResultCallback<Boolean>) {
        synchronized(listeners) { if (!listeners.contains(listener)) listeners.add(listener) }
    }

    @JvmStatic
    fun unregisterCoversListener(listener: ICameraResultCallback<Boolean>) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** Keeps [path] as the camera's cover and tells the listeners. */
    @JvmStatic
    fun saveCover(devId: String, path: String) {
        synchronized(covers) { covers[devId] = path }
        notifyListeners(true)
    }

    /** The device list changed: covers of [devIds] (all when null) are read again; a gone file is dropped. */
    @JvmStatic
    fun onDeviceListChanged(devIds: List<String>?) {
        var changed = false
        synchronized(covers) {
            val it = covers.entries.iterator()
            while (it.hasNext()) {
                val e = it.next()
                if ((devIds == null || devIds.contains(e.key)) && !File(e.value).exists()) {
                    it.remove()
                    changed = true
                }
            }
        }
        notifyListeners(changed)
    }

    /** Answers the camera's cover when it has one; a camera without a cover gets no answer. */
    @JvmStatic
    fun getLatestCoverImage(devId: String?, callback: CoverCallback) {
        val path = synchronized(covers) { covers[devId] } ?: return
        callback.onResult(path, null)
    }

    private fun notifyListeners(changed: Boolean) {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach { it.onCallback(changed) }
    }
}
