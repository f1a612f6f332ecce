/*
 * Shows a web app entry when a local flag is set or when the cloud personal config lists a webapp
 * cell. A click opens the cell's config title through Router. The config is read from secure
 * preferences as a JSON array of categories. The code searches each category's "common" component
 * for an item whose cellType is "webapp".
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router

@ArcherCell
class WebAppCell : PersonalTabCell("personal_center_webapp"), View.OnClickListener {

    /**
     * Searches only the path category → components → component named "common" → items → cellType,
     * and returns true at the first match.
     */
    private fun hasWebAppComponent(cloudJsonString: String): Boolean {
        // 解析成 JSONArray
        val categories: JSONArray? = JSON.parseArray(cloudJsonString)
        // A null or empty parse result means there is no webapp cell.
        if (categories.isNullOrEmpty()) return false

        for (catObj in categories) {
            // Entries that are not JSON objects, or that lack the expected array, are skipped
            // instead of causing a failure.
            val category = catObj as? JSONObject ?: continue

            // 遍历 components 数组
            val components = category.getJSONArray("components") ?: continue
            for (compObj in components) {
                val comp = compObj as? JSONObject ?: continue
                // Components with other names are ignored. For example, a webapp item under a
                // component named "mine" still gives false.
                if (comp.getString("name") != "common") continue

                // 遍历 common 的 items
                val items = comp.getJSONArray("items") ?: continue
                for (itemObj in items) {
                    val item = itemObj as? JSONObject ?: continue
                    if (item.getString("cellType") == "webapp") {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        // Binds an empty CellItemModel, and this cell handles clicks itself.
        viewHolder.bindItem(CellItemModel())
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        // The config title is used as the route target. If it is null, the click does nothing.
        this.getConfigTitle()?.let {
            Router.open(v.context,
                it)
        }
    }

    override suspend fun show(): Boolean {
        val PERSONAL_CONFIG = "PersonalConfig"
        val config = ThingSecurityPreferenceGlobalUtil.getString(PERSONAL_CONFIG)

        // The flag is checked first and short-circuits, so the config JSON is parsed only when the
        // flag is false.
        return PreferencesUtil.getBoolean("is_show_webapp") || hasWebAppComponent(config)
    }
}
