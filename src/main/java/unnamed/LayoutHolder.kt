/*
 * Inflates a layout once at construction and hands out its root view; the context is held weakly
 * and read only then.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.lang.ref.WeakReference

abstract class LayoutHolder(mContext: Context?, resId: Int) {
    private val contextRef: WeakReference<Context?> = WeakReference<Context?>(mContext)
    private val rootView: View

    init {
        // A null parent means the root gets no layout params from a container.
        rootView = LayoutInflater.from(contextRef.get()).inflate(resId, null)
    }

    fun getRootView(): View? {
        return rootView
    }

    protected fun requireRootView(): View {
        return rootView
    }
}
