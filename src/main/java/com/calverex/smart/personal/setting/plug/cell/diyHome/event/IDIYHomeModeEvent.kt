/*
 * Declares one callback that receives a DiyHomeModel as an event.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.event

import unnamed.DiyHomeModel

interface IDIYHomeModeEvent {
    fun onEventMainThread(model: DiyHomeModel)
}
