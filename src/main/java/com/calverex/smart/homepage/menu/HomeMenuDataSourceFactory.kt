/*
 * Supplies menu data sources by menu name from a fixed table. The table is built on the first
 * lookup and then reused, so repeated lookups of a name return the same instance.
 */
package com.calverex.smart.homepage.menu

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.IMenuDataSourceFactory
import com.calverex.smart.homepage.menu.item.AiAssistantDataSource
import com.calverex.smart.homepage.menu.item.EnergyDataSource
import com.calverex.smart.homepage.menu.item.GatewayDataSource
import com.calverex.smart.homepage.menu.item.HealthDataSource
import com.calverex.smart.homepage.menu.item.IPCDataSource
import com.calverex.smart.homepage.menu.item.SecurityDataSource
import com.calverex.smart.homepage.menu.item.SpeechDataSource
import unnamed.KeyedMap

@Suppress("UNCHECKED_CAST")
internal class HomeMenuDataSourceFactory(private val lifecycleOwner: LifecycleOwner) : IMenuDataSourceFactory {

    private val sources: KeyedMap<String, IMenuDataSource> by lazy {
        KeyedMap<String, IMenuDataSource>().apply {
            put("home_menu_energy", EnergyDataSource())
            put("home_menu_security", SecurityDataSource())
            put("home_menu_ipc", IPCDataSource())
            put("home_menu_gateway", GatewayDataSource())
            put("home_menu_health", HealthDataSource())
            // Speech and AI chat share one class and differ only by the constructor flag, and each
            // gets its own instance.
            put("home_menu_speech", SpeechDataSource(false))
            put("home_menu_ai_chat", SpeechDataSource(true))
            put("home_menu_ai_assistant", AiAssistantDataSource())
        }
    }

    /**
     * Reads straight from the table above, which is created by the first call to this method.
     */
    override fun getDataSource(name: String): IMenuDataSource? {
        return sources[name]
    }

}
