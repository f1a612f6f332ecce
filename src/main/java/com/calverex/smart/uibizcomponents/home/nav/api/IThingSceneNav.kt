package com.calverex.smart.uibizcomponents.home.nav.api

import android.view.View

/** The scene home's navigation bar component: the current home's name and the bar's look. */
interface IThingSceneNav {
    fun setHomeName(name: String)

    /** The view that shows the home's name (the anchor of the home list pop-up). */
    fun obtainHomeNameView(): View?

    /** The component's configuration, or null with none. */
    fun obtainFeatureBean(): SceneNavFeatureBean?
}

/** The scene navigation bar's configuration: its background colour (0: unset) and skin switch (1: the theme's skin). */
class SceneNavFeatureBean(val backgroundColor: Int = 0, val skinSwitch: Int? = null)
