package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import unnamed.BaseService

/**
 * Both methods take a nullable listener, so implementations must accept null.
 */
abstract class IPlugPersonalCenterService : BaseService() {

    /**
     * Add the tab page monitor
     */
    abstract fun addTabChangeListener(listener: ITabChangeListener?)

    /**
     * Remove the tab page monitor
     */
    abstract fun removeTabChangeListener(listener: ITabChangeListener?)

}
