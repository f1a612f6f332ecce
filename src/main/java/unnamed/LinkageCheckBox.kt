package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** The linkage choice's round tick: a check box whose box, when it has a stroke, takes the stroke colour. */
class LinkageCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    private var hasStroke = false

    fun setHasStroke(hasStroke: Boolean) {
        this.hasStroke = hasStroke
    }

    fun setStrokeColor(color: Int) {
        if (hasStroke) buttonTintList = ColorStateList.valueOf(color)
    }
}
