/*
 * Provides device detail cell configuration from the app's assets. getConfigJson opens
 * custom_deviceDetail.json through the application context and reads it as UTF-8 with fastjson's
 * JSONReader. Both cell lists are empty and bindCustomView does nothing.
 */
package com.calverex.smart.business.personal

import android.view.View
import com.alibaba.fastjson.JSONReader
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCellConfigService
import java.io.InputStreamReader
import unnamed.AppContextHolder

@ThingService
open class PlugDeviceDetailCellConfigServiceImpl : IPluginDeviceDetailCellConfigService() {

    override fun getCellShows(): List<ICellShow> {
        return emptyList()
    }

    override fun getCustomCells(): List<CustomCell> {
        return emptyList()
    }

    override fun getConfigJson(): String? {
        // AssetManager.open throws IOException when the asset is absent, and that propagates to
        // the caller.
        val inputStreamReader = AppContextHolder.getApplication().assets.open("custom_deviceDetail.json")
        val jsonReader = JSONReader(InputStreamReader(inputStreamReader, "utf-8"))
        // use closes the JSONReader whether readString returns or throws.
        val readString: String? = jsonReader.use { it.readString() }
        return readString
    }

    override fun bindCustomView(view: View?, name: String?) {

    }
}
