package com.calverex.smart.home

import android.view.View

/**
 * A guide pop-up pointing at a home view: the guide's name (shown once per name), the view it
 * points at, its order among the guides and the layout it shows.
 */
class GuideParam(
    val name: String,
    val anchorView: View,
    val index: Int,
    val layoutRes: Int,
)
