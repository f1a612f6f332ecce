package unnamed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid that GridSpanListener puts in place when the window's width changes its span count. */
class AdaptiveGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
