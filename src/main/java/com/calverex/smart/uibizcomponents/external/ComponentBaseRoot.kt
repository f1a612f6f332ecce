package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The placeholder of a business component in a layout or a toolbar: it makes the component
 * ([delegate], of type T) when it is created. setDelegateView then puts the component's view in
 * the placeholder's place (same id and layout params), or, while the placeholder has no parent,
 * shows it inside the placeholder. A placeholder that was put out of its place hands a later
 * visibility on to the component's view.
 */
abstract class ComponentBaseRoot<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var delegate: T? = null
        private set

    private var replacedBy: View? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        replacedBy?.visibility = visibility
    }

    init {
        delegate = createDelegate(context, attrs)
    }

    /** Makes the component; it must not read the subclass's own fields (they are not set yet). */
    protected abstract fun createDelegate(context: Context, attrs: AttributeSet?): T?

    fun setDelegateView(view: View) {
        if (view === this || view.parent === this) return
        (view.parent as? ViewGroup)?.removeView(view)
        val parent = parent as? ViewGroup
        if (parent == null) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return
        }
        val index = parent.indexOfChild(this)
        if (view.id == View.NO_ID && id != View.NO_ID) view.id = id
        parent.removeViewAt(index)
        replacedBy = view
        val params = layoutParams
        if (params != null) parent.addView(view, index, params) else parent.addView(view, index)
        view.visibility = visibility
    }
}
