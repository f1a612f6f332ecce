/*
 * Optional provider for the settings screen: SettingActivity uses its non-null JSON instead of the
 * bundled file, along with its cells and hooks.
 */
package com.calverex.smart.personal.setting.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

abstract class IPlugPersonalSettingCellConfigService : BaseService() {

    abstract fun getConfigJson(): String?

    abstract fun getCustomCells(): List<CustomCell>

    abstract fun getCellShows(): List<ICellShow>
}
