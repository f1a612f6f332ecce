package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Readies a component's icon views: each text view in it gets the icon-font typeface of the
 * default style (none is shipped, so they keep their font).
 */
object IconfontInitializer {
    @JvmStatic
    fun init(view: View?) {
        when (view) {
            is TextView -> IconfontManager.instance.getTypeface("default_iconfont")?.let { view.typeface = it }
            is ViewGroup -> for (i in 0 until view.childCount) init(view.getChildAt(i))
        }
    }
}
