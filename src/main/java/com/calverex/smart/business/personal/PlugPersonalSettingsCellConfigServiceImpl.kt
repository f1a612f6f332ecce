/*
 * Supplies personal settings cell configuration with empty custom cell and cell show lists.
 * getConfigJson loads custom_personal_setting_config_list.json from the app's assets as UTF-8 via
 * fastjson's JSONReader.
 */
package com.calverex.smart.business.personal

import com.alibaba.fastjson.JSONReader
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingCellConfigService
import java.io.InputStreamReader
import unnamed.AppContextHolder

open class PlugPersonalSettingsCellConfigServiceImpl : IPlugPersonalSettingCellConfigService() {

    override fun getCustomCells(): List<CustomCell> {
        return emptyList()
    }

    override fun getConfigJson(): String? {
        val inputStreamReader = AppContextHolder.getApplication().assets.open("custom_personal_setting_config_list.json")
        val jsonReader = JSONReader(InputStreamReader(inputStreamReader, "utf-8"))
        // use closes the JSONReader whether readString returns or throws.
        val readString: String? = jsonReader.use { it.readString() }
        return readString
    }

    override fun getCellShows(): List<ICellShow> {
        return emptyList()
    }
}
