/*
 * An abstract service, extending BaseService, through which an implementation supplies a
 * personal-center list's cell display rules, its custom cells and a title that may be null.
 */
package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

abstract class IPlugPersonalCenterCellConfigService : BaseService() {

    abstract fun getCellShows(): List<ICellShow>

    abstract fun getCustomCells(): List<CustomCell>

    abstract fun getTitle(): String?
}
