package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar

/** A page's title bar as a view of its layout: the common toolbar inside, set up through [builder]. */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val toolbar: ThingCommonToolbar = ThingCommonToolbar(context).also { addView(it, LayoutParams(-1, -2)) }

    fun builder(): TitleBar = TitleBar(toolbar)
}
