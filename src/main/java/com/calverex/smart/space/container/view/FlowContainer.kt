/*
 * A ConstraintLayout that places its items through a single Flow helper spanning the parent width,
 * aligned to the start with no horizontal gap. addItem adds the view as a child, gives it an id,
 * and rebuilds the Flow's referenced ids from the views list in insertion order. The views list is
 * the only record of which children the Flow arranges, so it has to match what was added.
 * clearItems removes those children and empties the Flow's references but keeps the Flow itself.
 */
package com.calverex.smart.space.container.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calverex.smart.base.R
import com.calverex.smart.theme.ThingTheme
import kotlin.ranges.coerceAtLeast

class FlowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val flow: Flow = Flow(context)
    private val views: MutableList<View> = mutableListOf()
    private var nextIdValue = 1

    init {
        flow.setHorizontalStyle(Flow.HORIZONTAL_ALIGN_START)
        flow.setHorizontalGap(0)
        addView(flow)
        // The id is set before the ConstraintSet is built, because constraints are keyed by view
        // id.
        flow.id = nextViewId()

        val set = ConstraintSet()
        set.clone(this)

        // Width 0 with both start and end connected to the parent makes the Flow fill the parent
        // width.
        set.constrainWidth(flow.id, 0)
        set.constrainHeight(flow.id, LayoutParams.WRAP_CONTENT)
        set.connect(flow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(flow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.applyTo(this)

    }

    /**
     * Generates a view id that is not below a counter, which grows by one on every call.
     */
    private fun nextViewId(): Int {
        // For example, if generateViewId returns 5 while the counter is 1, the id is 5 and the
        // counter becomes 2.
        return View.generateViewId().coerceAtLeast(nextIdValue++)
    }

    fun addItem(view: View, needDivideLine: Boolean) {
        // A divider is only added between items, never before the first one.
        if (needDivideLine && views.isNotEmpty()) {
            val dividerView = View(context)
            dividerView.setBackgroundColor(
                ContextCompat.getColor(
                    dividerView.context,
                    com.calverex.smart.theme.R.color.A
                )
            )
            dividerView.id = nextViewId()
            // The divider is 1 px wide, with its height taken from a dimension resource.
            val lp = LayoutParams(1, ThingTheme.getDimen(context,R.dimen.z0).toInt())
            addView(dividerView, lp)
            views.add(dividerView)
        }
        view.id = nextViewId()
        addView(view)
        views.add(view)
        // The whole id array is rebuilt on each add, so dividers and items keep their insertion
        // order in the Flow.
        flow.setReferencedIds(views.map { it.id }.toIntArray())

    }

    fun clearItems() {
        views.forEach {
            removeView(it)
        }
        views.clear()
        // The Flow is not in views, so it stays in the layout and is reused by later addItem
        // calls.
        flow.setReferencedIds(intArrayOf())
    }

}
