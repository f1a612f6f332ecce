/*
 * Extension helpers for setting a View's visibility: GONE takes the view out of layout, while
 * INVISIBLE keeps its space.
 */
package unnamed

import android.view.View

fun View.setHidden() = run { visibility = View.GONE }

fun View.setShown() = run { visibility = View.VISIBLE }

fun View.setVisibleOrGone(isVisible: Boolean) = run { visibility = if (isVisible) View.VISIBLE else View.GONE }

fun View.setVisibleOrInvisible(isVisible: Boolean) = run { visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
