/*
 * Hosts mini app widgets in a vertical container inside the personal center. onCreate chooses the
 * widget configuration and parses it into widgetObject. It uses the "miniAppWidget" component of
 * the "PersonalConfig" JSON in secure preferences, or falls back to a JSON asset bundled with the
 * app. onCreateView turns each configured entry code, or else each widget URL, into a view through
 * the mini widget service. show decides visibility from the entry codes alone. The cell stays
 * registered on the SDK event bus from onCreate to onDestroy so refresh events can redraw it.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import unnamed.CardEntranceChecker
import unnamed.CellRefreshEvent
import unnamed.EntryType
import unnamed.MiniAppRouteBuilder
import unnamed.MiniWidgetRequestBuilder
import unnamed.ServiceLocator

@ArcherCell
class PersonalMiniWidgetCell : DefaultArcherCell() {
    /**
     * Shared by onCreateView and show. It stays null when onCreate gets no context; then
     * onCreateView returns an empty container and show returns false.
     */
    private var widgetObject: WidgetObject? = null

    /**
     * Looked up once per cell. If it is null, every widget creation yields no view.
     */
    private var miniWidgetService = ServiceLocator.getService<AbsMiniWidgetService>(
        AbsMiniWidgetService::class.java.name
    )

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onBindView(itemView: View): IThingBaseData? {
        return super.onBindView(itemView)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            // A missing or empty stored array falls back to the bundled asset.
            val result = ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig")
            val array = JSON.parseArray(result)

            if (array.isNullOrEmpty()) {
                val config = readLocalWidgetConfig(it)
                L.i("PersonalMiniWidgetCell", config)
                widgetObject = JSON.parseObject(config, WidgetObject::class.java)
            } else {
                // An empty string from findMiniAppWidgetJson still counts as found here. So the
                // asset is only used when no config has a "miniAppWidget" component.
                val config = findMiniAppWidgetJson(result)
                if (config != null) {
                    L.i("PersonalMiniWidgetCell", "$result + $array")
                    widgetObject = JSON.parseObject(config, WidgetObject::class.java)
                } else {
                    val asset = readLocalWidgetConfig(it)
                    L.i("PersonalMiniWidgetCell", asset)
                    widgetObject = JSON.parseObject(asset, WidgetObject::class.java)
                }
            }
        }
        // Registered even when context is null. onDestroy unregisters, and while registered
        // onEvent can receive CellRefreshEvent.
        ThingSmartSdk.getEventBus().register(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        if (widgetObject?.config?.entryCodes.isNullOrEmpty() && widgetObject?.isEmpty == true) {
            return null
        }
        val cellView =
            LayoutInflater.from(parent.context).inflate(R.layout.personal_mini_widget_container, parent, false)
        val contentView = cellView as LinearLayout
        contentView.orientation = LinearLayout.VERTICAL
        widgetObject?.maxCount
        // Entry codes take priority. The URL list in widgets is used only when no entry codes are
        // configured.
        if (!widgetObject?.config?.entryCodes.isNullOrEmpty()) {
            // Codes that are empty or not available as custom mini app cards are skipped and leave
            // the container unchanged.
            widgetObject?.config?.entryCodes?.forEach { entryCode ->
                if (!TextUtils.isEmpty(entryCode) && CardEntranceChecker.getInstance().isEntryEnabled(
                        EntryType.ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS,
                        entryCode
                    )
                ) {
                    // A null parent context skips just this code through return@forEach.
                    val gzlWidgetRequest =
                        MiniWidgetRequestBuilder.builder().route(MiniAppRouteBuilder.create().fromEntryCode(entryCode))
                            .build(parent.context ?: return@forEach)

                    val iminiWidget = miniWidgetService?.createWidget(gzlWidgetRequest)

                    // A view is taken only when the service created a widget and its state is
                    // non-zero.
                    val widgetView: View? = if (iminiWidget != null && iminiWidget.getWidgetState() != 0) {
                        iminiWidget.getWidgetView()
                    } else {
                        null
                    }
                    if (widgetView != null) {
                        contentView.addView(widgetView)
                    } else {
                        // An available code whose widget gives no view hides the whole container,
                        // including widgets already added for earlier codes.
                        contentView.visibility = View.GONE
                    }
                }
            }
        } else {
            // URL widgets get no availability or state check. A null URL, null context or missing
            // widget simply adds nothing.
            widgetObject?.widgets?.forEach {
                createMiniWidgetView(
                    parent.context,
                    it.url
                )?.let { widgetView -> contentView.addView(widgetView) }
            }
        }
        return contentView
    }

    // True when at least one entry code is non-empty and available as a custom mini app card.
    private fun hasValidEntryCodes(widgetObject: WidgetObject?): Boolean {
        if (widgetObject?.config?.entryCodes.isNullOrEmpty()) {
            return false
        }
        // Example: codes ["a", "", "b"] with "b" unavailable give disabledCount 1 and
        // invalidCustomCount 1. Since 2 != 3, the result is true. When every code is empty or
        // unavailable the counts equal the size and the result is false.
        val totalEntryCodes = widgetObject?.config?.entryCodes?.size
        var disabledCount = 0
        var invalidCustomCount = 0
        widgetObject?.config?.entryCodes?.forEach { entryCode ->
            when {
                TextUtils.isEmpty(entryCode) -> disabledCount++
                else -> if (!CardEntranceChecker.getInstance().isEntryEnabled(
                        EntryType.ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS,
                        entryCode
                    )
                ) {
                    invalidCustomCount++
                }
            }
        }
        return totalEntryCodes == null || (disabledCount + invalidCustomCount != totalEntryCodes)
    }

    /**
     * Returns null when url or context is null, or when the service returns no widget.
     */
    private fun createMiniWidgetView(context: Context?, url: String?) = url?.let {
        if (context == null) return@let null
        val gzlWidgetRequest =
            MiniWidgetRequestBuilder.builder().route(MiniAppRouteBuilder.create().fromUrl(it)).build(context)

        val iminiWidget =
            miniWidgetService?.createWidget(gzlWidgetRequest)
        iminiWidget?.getWidgetView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSmartSdk.getEventBus().unregister(this)
    }

    fun onEvent(event: CellRefreshEvent) {
        // Only events that ask for a refresh hand this cell back to the container.
        if (event.shouldRefresh()) {
            containerControl.refreshCell(this)
        }
    }

    /**
     * Visibility depends only on the entry codes, not on the URL widget list.
     */
    override suspend fun show(): Boolean {
        return hasValidEntryCodes(widgetObject)
    }

    // Reads the bundled widget config from the assets.
    private fun readLocalWidgetConfig(context: Context): String {
        // Lines are joined without line breaks. If opening or reading fails, the text read so far
        // is returned, possibly empty.
        val strBuilder = StringBuilder()

        try {
            val input =
                BufferedReader(InputStreamReader(context.assets.open("profile_miniapp_widget_config.json")))
            input.use {
                do {
                    val readLine = input.readLine()
                    if (readLine == null) break
                    strBuilder.append(readLine)
                } while (true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return strBuilder.toString()
    }

    // Returns the first item of the "miniAppWidget" component, "" if it has no items, or null if it is absent.
    private fun findMiniAppWidgetJson(jsonString: String): String? {
        // Stops at the first component named "miniAppWidget" across all configs, so later matches
        // are ignored.
        val personalConfs = JSON.parseArray(jsonString)
        if (personalConfs.isNullOrEmpty()) {
            return null
        }
        for (personalConfObject in personalConfs) {
            if (personalConfObject is JSONObject) {
                val components = personalConfObject.getJSONArray("components")
                if (components != null) {
                    for (componentObject in components) {
                        if (componentObject is JSONObject && componentObject.getString("name") == "miniAppWidget") {
                            val items = componentObject.getJSONArray("items")
                            return if (items != null && !items.isEmpty()) {
                                // Only the first item is used. Its JSON text is what onCreate
                                // parses into WidgetObject.
                                items.getJSONObject(0).toString()
                            } else ""
                        }
                    }
                }
            }
        }
        return null
    }
}
