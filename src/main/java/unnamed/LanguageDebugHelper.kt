/*
 * Shows one red label at the top end corner of an activity's window decor view and removes it
 * again, through a single shared instance. The label is held weakly, so it does not keep a closed
 * activity's views alive.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/** The language debug mark: a small label on top of the front activity while the debug language is on. */
class LanguageDebugHelper private constructor() {
    private var label: WeakReference<TextView>? = null

    fun show(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        // Same decor already holds the label: nothing to do; otherwise hide first takes it off any
        // earlier window.
        if (label?.get()?.parent === decor) return
        hide()
        val view = TextView(activity).apply {
            text = "LANG DEBUG"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.RED)
        }
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        label = WeakReference(view)
    }

    fun hide() {
        val view = label?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        label = null
    }

    companion object {
        private val INSTANCE = LanguageDebugHelper()

        @JvmStatic
        fun getInstance(): LanguageDebugHelper = INSTANCE
    }
}
