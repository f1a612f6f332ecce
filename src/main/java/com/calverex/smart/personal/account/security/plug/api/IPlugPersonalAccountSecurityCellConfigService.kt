package com.calverex.smart.personal.account.security.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

/**
 * Supplies the account and security page's list config (json; null for the page's own), its
 * custom cells and cell shows.
 */
abstract class IPlugPersonalAccountSecurityCellConfigService : BaseService() {

    abstract fun getConfigJson(): String?

    abstract fun getCustomCells(): MutableList<CustomCell>

    abstract fun getCellShows(): MutableList<ICellShow>
}
