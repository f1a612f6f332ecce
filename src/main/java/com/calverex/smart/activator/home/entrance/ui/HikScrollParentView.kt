package com.calverex.smart.activator.home.entrance.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The add-device home's body: its first child (the auto scan area) over the rest; the top view
 * can be shown or folded away, and the listener hears each change.
 */
class HikScrollParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnViewStatusListener {
        fun onScrollStateChanged(isScrolling: Boolean)

        fun onTopViewVisibilityChanged(isVisiable: Boolean)
    }

    private var listener: OnViewStatusListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnViewStatusListener(listener: OnViewStatusListener?) {
        this.listener = listener
    }

    fun setTopViewVisable(visible: Boolean) {
        val top = getChildAt(0) ?: return
        top.visibility = if (visible) View.VISIBLE else View.GONE
        listener?.onTopViewVisibilityChanged(visible)
    }
}
