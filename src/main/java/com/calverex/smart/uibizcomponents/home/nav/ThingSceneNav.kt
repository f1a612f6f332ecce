/*
 * Builds the scene home's navigation bar: one bold, theme-coloured text view for the home's name.
 * USceneNav wraps it, and its createDelegate makes a new ThingSceneNav on each call. setHomeName
 * writes into that view, and obtainHomeNameView hands out the same view.
 */
package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.home.nav.api.SceneNavFeatureBean

/** The scene home's navigation bar: the current home's name (a tap on it opens the home list). */
class ThingSceneNav(context: Context) : LinearLayout(context), IThingSceneNav {
    private val nameView = TextView(context).apply {
        // The plain textSize setter takes sp units, so this is 18sp.
        textSize = 18f
        setTextColor(ThingTheme.B1().n1)
        paint.isFakeBoldText = true
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setHomeName(name: String) {
        nameView.text = name
    }

    override fun obtainHomeNameView(): View = nameView

    /**
     * A new bean on every call, with backgroundColor 0 and skinSwitch null, so a change made to
     * one result is not seen by the next.
     */
    override fun obtainFeatureBean(): SceneNavFeatureBean = SceneNavFeatureBean()
}

/** Placeholder of the scene home's navigation bar (a [ThingSceneNav]). */
class USceneNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThingSceneNav>(context, attrs, defStyleAttr) {
    override fun createDelegate(context: Context, attrs: AttributeSet?): IThingSceneNav = ThingSceneNav(context)
}
