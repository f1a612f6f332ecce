package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.difflayer.bean.NativeInvokeMetaData
import java.util.concurrent.ConcurrentHashMap

/**
 * The native views drawn over a mini app's web pages (diff layers), kept per mini app and page.
 * A page's native call is handed to the registered diff layer service (AbsMiniAppDiffLayerService);
 * none is registered here, so the call is only logged. A page (GZLBaseFragment) makes its mini
 * app's diff layer and its own page in it; a page follows the page's lifecycle.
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

    /** The mini app's diff layer, made now (by its id and route path). */
    fun createContainer(app: MiniApp): DiffLayerRoute =
        routes.getOrPut(keyOf(app.appId, app.routePath)) { DiffLayerRoute() }

    fun handleNativeInvoke(meta: NativeInvokeMetaData, app: MiniApp) {
        UniAppLog.debug("DiffLayerManager", "native invoke on page ${meta.pageId} of ${app.appId}: ${meta.method}")
    }

    /** One mini app's pages with native views. */
    class DiffLayerRoute {
        private val pages = ConcurrentHashMap<String, DiffLayerPage>()

        fun findPage(pageId: String?): DiffLayerPage? = pageId?.let { pages[it] }

        fun createPage(pageId: String): DiffLayerPage = pages.getOrPut(pageId) { DiffLayerPage() }

        /** The pages' views are made on their pages' own contexts: the layer keeps none to refresh. */
        fun refreshContext(context: Context) {
        }
    }

    /** One page's native views: they go when the page is destroyed. */
    class DiffLayerPage : DefaultLifecycleObserver {
        private val views = mutableListOf<View>()

        fun getViews(): List<View> = views

        override fun onDestroy(owner: LifecycleOwner) {
            destroy()
        }

        fun destroy() {
            views.clear()
        }
    }
}
