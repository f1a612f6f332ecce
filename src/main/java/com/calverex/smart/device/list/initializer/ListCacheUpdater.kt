/*
 * Stateless adapter that forwards cache update and refresh calls to
 * BeanManager.deviceListController, so every instance acts on that same controller.
 */
package com.calverex.smart.device.list.initializer

import com.calverex.smart.device.list.data.ICacheUpdater
import unnamed.BeanManager

internal class ListCacheUpdater : ICacheUpdater {

    override fun updateCache() {
        BeanManager.deviceListController.updateCache()
    }

    override fun refreshCache() {
        BeanManager.deviceListController.refreshCache()
    }

}
