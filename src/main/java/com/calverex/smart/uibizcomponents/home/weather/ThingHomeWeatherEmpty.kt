/*
 * Shows the no-location weather card as two stacked text lines, a larger welcome and a hint, and
 * collapses the hint whenever it is empty.
 */
package com.calverex.smart.uibizcomponents.home.weather

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeatherEmpty

/** The weather card while the home has no location: a welcome line and, below it, the hint. */
class ThingHomeWeatherEmpty(context: Context) : LinearLayout(context), IThingHomeWeatherEmpty {
    private val welcomeView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f) }
    private val hintView = TextView(context)

    override val view: View get() = this

    init {
        orientation = VERTICAL
        addView(welcomeView)
        addView(hintView)
    }

    override fun setWelcomeText(text: String) {
        welcomeView.text = text
    }

    override fun setHomeLocationHint(hint: String) {
        hintView.text = hint
        // GONE rather than INVISIBLE, so an empty hint takes no space and the welcome line stands
        // alone.
        hintView.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
    }
}
