/*
 * A ConstraintLayout that reports vertical scrollability from its list child with id idLoM0 rather
 * than from itself. It keeps that list in targetRecyclerView, set in onFinishInflate for inflated
 * content and in onViewAdded for children added later. Once attached, it hands the nearest
 * SwipeToLoadLayout ancestor a callback that asks this layout whether it can scroll up.
 */
package com.calverex.smart.scene.home.optimize

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.R
import com.calverex.smart.uispecs.component.SwipeToLoadLayout

class SceneHomeLinkageListRootLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int)
            : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Stays null until a matching child is found, and canScrollVertically then returns false in
     * both directions.
     */
    private var targetRecyclerView: RecyclerView? = null

    // Walks up the view hierarchy to the nearest ancestor of the given type.
    private fun <T> findParentOfType(view: View, targetClass: Class<T>): T? {
        var parent = view.parent
        // The walk goes through ViewParent links, so it ends with null past the root when no
        // ancestor is of the requested type.
        while (parent != null && !targetClass.isInstance(parent)) {
            parent = parent.parent
        }
        return if (parent != null) {
            targetClass.cast(parent)
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "SceneHomeLinkageListRootLayout"
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // A negative direction asks about scrolling up and a positive one about scrolling down, so
        // outer containers see the list's position and not this layout's.
        val result = targetRecyclerView?.canScrollVertically(direction) ?: false

        return result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        L.i(TAG, "onAttachedToWindow")
        findParentOfType(this, SwipeToLoadLayout::class.java)?.let {
            // Passing -1 asks whether content can move up, and the call reaches the overridden
            // canScrollVertically, so the callback reflects the list's top edge.
            it.setSwipeChildScroll { ViewCompat.canScrollVertically(this, -1) }
            L.i(TAG, "find SwipeToLoadLayout. set up&down listener")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        L.i(TAG, "onFinishInflate")
        // This searches all descendants, so a nested list is found here, while onViewAdded sees
        // direct children only.
        val targetRv = findViewById<RecyclerView?>(R.id.idLoM0)
        L.i(TAG, "onFinishInflate, targetRv is null? ${targetRv == null}")
        targetRecyclerView = targetRv
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        L.i(TAG, "onViewAdded")
        if (view?.id == R.id.idLoM0) {
            // A child with the matching id that is not a RecyclerView sets the reference to null.
            val targetRv = view as? RecyclerView
            L.i(TAG, "onViewAdded, targetRv is null? ${targetRv == null}")
            targetRecyclerView = targetRv
        }
    }
}
