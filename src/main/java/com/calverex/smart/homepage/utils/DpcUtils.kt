/*
 * Rewrites a home-page template JSON when the device card is marked hidden among the screen
 * components. In that case the container is renamed to list, gets a 10 top card padding and a
 * plugin entry. Otherwise the template passes through unchanged.
 */
package com.calverex.smart.homepage.utils

import com.calverex.smart.dpcore.backendng.bean.UIComponent
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object DpcUtils {

    @JvmStatic
    fun adjustContainer(
        templateJson: String?,
        screenDpcComponents: List<UIComponent>?,
    ): String {
        // When the device card is visible the input is returned as is, with null becoming an empty
        // string.
        if (!isDeviceListHidden(screenDpcComponents)) return templateJson ?: ""
        val json = templateJson ?: ""
        // Parsing throws JSONException on empty or malformed text, and getJSONObject throws if
        // container or config is absent.
        val rootJsonObj = JSONObject(json)
        val containerObj = rootJsonObj.getJSONObject("container")
        containerObj.put("name", "list")
        val configObj = containerObj.getJSONObject("config")
        configObj.put("cardPadding", JSONObject().apply { put("top", 10) })
        containerObj.put("config",configObj)
        val pluginConfig = JSONArray().put(JSONObject().apply {
            put("name", "ThingMainPageAreaPlugin")
        })
        rootJsonObj.put("container",containerObj)
        // Replaces any existing plugin value with a one-entry array.
        rootJsonObj.put("plugin",pluginConfig)
        return rootJsonObj.toString()
    }

    // 判断 主页设备卡片改关闭
    @JvmStatic
    fun isDeviceListHidden(screenDpcComponents: List<UIComponent>?): Boolean {
        // True only if some component has key homeDeviceCard and hidden equal to 1; a null list
        // gives false.
        val hiddenList = screenDpcComponents?.find { component ->
            return@find component.componentKey == "homeDeviceCard" && component.hidden == 1
        }
        return hiddenList != null
    }

}
