package unnamed

import android.content.Context
import android.view.ViewGroup

/** The scene lists' grid columns. */
object SceneDimens {
    /** The recommendation cards' columns: one on a phone; on a tablet as many 360 dp cards as the width holds (at least one). */
    @JvmStatic
    fun getRecommendSpanCount(context: Context, isPad: Boolean, width: Int): Int =
        if (!isPad) 1 else maxOf(1, width / DisplayUtils.dpToPx(context, 360f))

    /**
     * The columns of a scene grid: 2 on a phone, 3 on a tablet in portrait and 4 in landscape. The
     * key names the list's setting; the tree sets none, so each list keeps these.
     */
    @JvmStatic
    fun getSpanCount(isPad: Boolean, context: Context, portrait: Boolean, key: String): Int =
        if (!isPad) 2 else if (portrait) 3 else 4

    /** A v6 scene card's fixed height; this app has no v6 cards, so a card keeps its layout's height. */
    @JvmStatic
    fun cellHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** The tap-to-run card's height (the same as [cellHeight]). */
    @JvmStatic
    fun itemHeight(): Int = cellHeight()
}
