/*
 * Declares an abstract service whose implementations supply the custom cells, the cell show
 * entries and an optional title for an account info page.
 */
package com.calverex.smart.personal.account.info.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

abstract class IPlugPersonalAccountInfoCellConfigService : BaseService() {

    abstract fun getCustomCells(): MutableList<CustomCell>

    abstract fun getCellShows(): MutableList<ICellShow>

    abstract fun getTitle(): String?
}
