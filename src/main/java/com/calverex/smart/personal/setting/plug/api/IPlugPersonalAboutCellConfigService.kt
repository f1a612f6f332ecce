/*
 * Abstract service contract shaped like the setting cell config service: optional config JSON,
 * custom cells and cell visibility hooks.
 */
package com.calverex.smart.personal.setting.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

abstract class IPlugPersonalAboutCellConfigService: BaseService() {

    abstract fun getConfigJson(): String?

    abstract fun getCustomCells(): List<CustomCell>

    abstract fun getCellShows(): List<ICellShow>
}
