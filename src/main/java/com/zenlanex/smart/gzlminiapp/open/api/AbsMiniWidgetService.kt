package com.zenlanex.smart.gzlminiapp.open.api

import android.content.Context
import android.view.View
import unnamed.BaseService

/**
 * Mini app widgets: a widget's view made from a request (the mini app's entry code or url). Nothing
 * in the build registers an implementation (the widget runtime is in no file), so no widget is made.
 */
abstract class AbsMiniWidgetService : BaseService() {
    abstract fun createWidget(request: GZLWidgetRequest): IMiniWidget?
}

/** What a widget is made from: the context it shows in and the mini app's entry code or url. */
class GZLWidgetRequest(val context: Context, val entryCode: String?, val url: String?)

/** A made widget: its view, and its state (0 while it has none to show). */
interface IMiniWidget {
    fun getWidgetState(): Int

    fun getWidgetView(): View?
}
