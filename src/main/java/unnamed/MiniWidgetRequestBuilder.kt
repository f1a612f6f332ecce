package unnamed

import android.content.Context
import com.zenlanex.smart.gzlminiapp.open.api.GZLWidgetRequest

/** Builds the request the mini widget service makes a widget from. */
class MiniWidgetRequestBuilder private constructor() {
    private var route: MiniAppRouteBuilder? = null

    fun route(route: MiniAppRouteBuilder) = apply { this.route = route }

    fun build(context: Context) = GZLWidgetRequest(context, route?.entryCode, route?.url)

    companion object {
        @JvmStatic
        fun builder() = MiniWidgetRequestBuilder()
    }
}
