package unnamed

import android.view.View

/**
 * Brings a view the user must notice (an error line, a tip) into sight.
 */
object FadeInUtils {
    @JvmStatic
    fun show(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200L).start()
    }
}
