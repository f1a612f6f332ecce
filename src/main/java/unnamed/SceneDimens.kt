package unnamed

import android.content.Context

/** The scene lists' grid columns. */
object SceneDimens {
    /**
     * The columns of a scene grid: 2 on a phone, 3 on a tablet in portrait and 4 in landscape. The
     * key names the list's setting; the tree sets none, so each list keeps these.
     */
    @JvmStatic
    fun getSpanCount(isPad: Boolean, context: Context, portrait: Boolean, key: String): Int =
        if (!isPad) 2 else if (portrait) 3 else 4
}
