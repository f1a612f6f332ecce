package unnamed

import android.content.Context
import android.view.View

/** Pads a large screen's page by its system bars (plus extra top padding). */
class InsetsModifier(private val extraTop: Int) {
    fun modify(context: Context, view: View): View {
        view.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(insets.systemWindowInsetLeft, v.paddingTop.coerceAtLeast(insets.systemWindowInsetTop + extraTop),
                insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            insets
        }
        return view
    }
}
