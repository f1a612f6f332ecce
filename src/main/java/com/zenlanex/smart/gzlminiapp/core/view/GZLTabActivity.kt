package com.zenlanex.smart.gzlminiapp.core.view

import android.os.Bundle
import unnamed.MiniAppPageStore

/**
 * A mini app's tab page: one page id per tab of its config's tab bar, the tab opened first current.
 * Its tabs' pages are the container's page fragments (GZLBaseFragment), not in the build yet.
 */
open class GZLTabActivity : GZLBaseActivity() {
    private var tabPageIds: List<String> = emptyList()
    private var tabPagePaths: List<String> = emptyList()
    private var currentTabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabPageIds = intent.getStringArrayListExtra("tabPageIds").orEmpty()
        val miniAppId = intent.getStringExtra("miniAppId")
        val extraId = intent.getStringExtra("extraId")
        val app = com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        tabPagePaths = app?.appConfig?.tabBar?.list?.map { it.pagePath } ?: emptyList()
        currentTabIndex = tabPageIds.indexOf(intent.getStringExtra("pageId")).coerceAtLeast(0)
        val key = "$miniAppId/home_tab/$tabPagePaths"
        MiniAppPageStore.getInstance(miniAppId, extraId).add(key, this, tabPageIds)
    }

    override fun onDestroy() {
        MiniAppPageStore.getInstance(intent.getStringExtra("miniAppId"), intent.getStringExtra("extraId")).detach(this)
        super.onDestroy()
    }

    fun getTabPagePaths(): List<String> = tabPagePaths

    fun getTabPageIds(): List<String> = tabPageIds

    fun getCurrentTabIndex(): Int = currentTabIndex

    /** A custom-styled page restyles the tab bar: this page draws no tab bar of its own yet, so nothing changes. */
    fun updateTabBarStyle() {
    }
}
