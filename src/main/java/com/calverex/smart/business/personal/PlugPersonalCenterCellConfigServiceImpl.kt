/*
 * Supplies personal center cell configuration with no custom cells or cell shows. getTitle reads
 * custom_personal_center_config_list.json from the application's assets as UTF-8 with fastjson's
 * JSONReader and returns what it reads. The title value therefore comes from that asset rather
 * than from string resources.
 */
package com.calverex.smart.business.personal

import com.alibaba.fastjson.JSONReader
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterCellConfigService
import com.calverex.smart.thingmodule_annotation.ThingService
import java.io.InputStreamReader
import unnamed.AppContextHolder

@ThingService
open class PlugPersonalCenterCellConfigServiceImpl : IPlugPersonalCenterCellConfigService() {

    override fun getCustomCells(): List<CustomCell> {
        return emptyList()
    }

    override fun getTitle(): String? {
        val inputStreamReader = AppContextHolder.getApplication().assets.open("custom_personal_center_config_list.json")
        val jsonReader = JSONReader(InputStreamReader(inputStreamReader, "utf-8"))
        // use closes the JSONReader whether readString returns or throws.
        val readString: String? = jsonReader.use { it.readString() }
        return readString
    }

    override fun getCellShows(): List<ICellShow> {
        return emptyList()
    }
}
