package com.calverex.smart.thingsmart_device_detail.api

import android.view.View
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

/** A flavour's cells of the device detail page: its cells, their show rules, its config, and its custom views. */
abstract class IPluginDeviceDetailCellConfigService : BaseService() {
    abstract fun getCellShows(): List<ICellShow>

    abstract fun getCustomCells(): List<CustomCell>

    abstract fun getConfigJson(): String?

    abstract fun bindCustomView(view: View?, name: String?)
}
