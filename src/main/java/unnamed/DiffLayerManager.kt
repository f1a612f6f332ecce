package unnamed

import android.view.View
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.difflayer.bean.NativeInvokeMetaData
import java.util.concurrent.ConcurrentHashMap

/**
 * The native views drawn over a mini app's web pages (diff layers), kept per mini app and page.
 * A page's native call is handed to the registered diff layer service (AbsMiniAppDiffLayerService);
 * none is registered here, so the call is only logged. No page adds native views yet (the page
 * GZLBaseFragment that draws them is out), so no mini app has a diff layer.
 */
class DiffLayerManager private constructor() {
    private val routes = ConcurrentHashMap<String, DiffLayerRoute>()

    companion object {
        private val INSTANCE = DiffLayerManager()

        @JvmStatic
        fun getInstance(): DiffLayerManager = INSTANCE
    }

    private fun keyOf(miniAppId: String?, extraId: String?) = "$miniAppId/$extraId"

    fun findDiffLayer(miniAppId: String?, extraId: String?): DiffLayerRoute? = routes[keyOf(miniAppId, extraId)]

    fun handleNativeInvoke(meta: NativeInvokeMetaData, app: MiniApp) {
        UniAppLog.debug("DiffLayerManager", "native invoke on page ${meta.pageId} of ${app.appId}: ${meta.method}")
    }

    /** One mini app's pages with native views. */
    class DiffLayerRoute {
        private val pages = ConcurrentHashMap<String, DiffLayerPage>()

        fun findPage(pageId: String): DiffLayerPage? = pages[pageId]
    }

    /** One page's native views. */
    class DiffLayerPage {
        private val views = mutableListOf<View>()

        fun getViews(): List<View> = views
    }
}
