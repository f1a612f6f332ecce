/*
 * Declares the mini-widget refresh service, marked @ThingService, whose state is a private list of
 * IMiniWidgetRefreshListener objects.
 */
package com.calverex.smart.card_miniwidget_data

import com.calverex.smart.common_card_api.mini.AbsMiniWidgetRefreshService
import com.calverex.smart.common_card_api.mini.IMiniWidgetRefreshListener
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService
class MiniWidgetRefreshService : AbsMiniWidgetRefreshService() {

    private val listeners = ArrayList<IMiniWidgetRefreshListener>()

}
