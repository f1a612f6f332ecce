/*
 * A deprecated contract with the same three members as IPlugPersonalCenterCellConfigService: cell
 * display rules, custom cells and a nullable title, which new implementations should provide
 * through that replacement.
 */
package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

@Deprecated("use IPlugPersonalCenterCellConfigService")
abstract class IPlugPersonalCenterMenuCellConfigService : BaseService() {

    abstract fun getCellShows(): List<ICellShow>

    abstract fun getCustomCells(): List<CustomCell>

    abstract fun getTitle(): String?
}
