package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.calverex.smart.floatingx.view.IFxInternalHelper

/** The view a floating provider adds to its parent, named by its helper's tag. */
class FloatingView(private val helper: FloatingHelper, context: Context) : FrameLayout(context), IFxInternalHelper {
    fun initView() {
        tag = helper.tag
    }
}
