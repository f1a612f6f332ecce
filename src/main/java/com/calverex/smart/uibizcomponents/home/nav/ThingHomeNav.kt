/*
 * Builds the home page's navigation bar as a horizontal row holding one text view, and acts as
 * both the container and the name holder. getHomeNav returns this same object, so a name set
 * through either interface updates the one view.
 */
package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNav
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer

/** The home name of the navigation bar, in bold, ending in "..." when too long. */
class ThingHomeNav(context: Context) : LinearLayout(context), IHomeNavContainer, IHomeNav {
    private val nameView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        // Fake bold thickens the glyphs on the paint without needing a bold typeface.
        paint.isFakeBoldText = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getHomeNav(): IHomeNav = this

    override fun getHomeName(): String? = nameView.text?.toString()

    override fun setHomeName(name: String?) {
        nameView.text = name
    }
}
