package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.widget.ThingTextView

/** The home navigation bar drawn natively: the home's name (id k) and an action (id z) after it. */
class ThingHomeNavNative @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(ThingTextView(context).apply {
            id = R.id.k
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            paint.isFakeBoldText = true
        })
        addView(ThingTextView(context).apply { id = R.id.z })
    }
}
