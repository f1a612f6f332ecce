package com.calverex.smart.msgcenter.event

import com.calverex.smart.msgcenter.bean.RefreshEvent

/** A message centre page that follows the changes other pages post (RefreshEvent) on the SDK's event bus. */
interface RefreshMessageModel {
    fun onEventMainThread(event: RefreshEvent)
}
