package com.calverex.smart.space.container.iconfont

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Shows one icon of an icon font: its code point drawn as text, in the given colour. */
class IconFontView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    fun setIcon(unicode: String, color: Int) {
        text = unicode
        setTextColor(color)
    }
}
