/*
 * A ConstraintLayout that reports vertical scrollability from its inner discover RecyclerView, so
 * ancestors see the list's scroll state rather than the layout's. The RecyclerView reference is
 * captured both after XML inflation and whenever a child with the matching id is added. On attach,
 * it finds the nearest SwipeToLoadLayout ancestor and gives it a callback that asks whether this
 * layout can still scroll up.
 */
package com.calverex.smart.scene.recommend.optimize

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.uispecs.component.SwipeToLoadLayout

class SceneHomeDiscoverListRootLayout: ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int): this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    private var recyclerView: RecyclerView? = null

    /**
     * Walks up the parent chain until a parent is an instance of clazz. Returns null if the root
     * is reached without a match.
     */
    private fun<T> findAncestor(target: View, clazz: Class<T>): T? {
        var parent = target.parent
        while (parent != null && !clazz.isInstance(parent)) {
            parent = parent.parent
        }
        return if (parent == null) null else {
            clazz.cast(parent)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        L.i(TAG, "onAttachedToWindow")
        // The lookup runs on every attach. Re-attaching under a different SwipeToLoadLayout
        // registers the callback there too.
        findAncestor(this, SwipeToLoadLayout::class.java)?.let {
            // Direction -1 means upward, and the callback delegates to this layout's override
            // below.
            it.setSwipeChildScroll { ViewCompat.canScrollVertically(this, -1) }
            L.i(TAG, "find SwipeToLoadLayout. set up&down listener")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        L.i(TAG, "onFinishInflate")
        val targetRv = findViewById<RecyclerView?>(R.id.rv_discover_list)
        L.i(TAG, "onFinishInflate, targetRv is null? ${targetRv == null}")
        recyclerView = targetRv
    }

    /**
     * This also catches a RecyclerView added after inflation. A matching id on a non-RecyclerView
     * child clears the reference to null.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        L.i(TAG, "onViewAdded")
        if (child?.id == R.id.rv_discover_list) {
            val targetRv = child as? RecyclerView
            L.i(TAG, "onViewAdded, targetRv is null? ${targetRv == null}")
            recyclerView = targetRv
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // Without a captured RecyclerView, this layout reports that it cannot scroll in either
        // direction.
        val result = recyclerView?.canScrollVertically(direction) ?: false
        return result
    }

    companion object {

        private const val TAG = "SceneHomeDiscoverListRootLayout"
    }
}
