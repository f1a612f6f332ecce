package com.calverex.smart.uibizcomponents.basecontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent

/**
 * The base of the configurable business components: while it is built, it makes each child view
 * its subclass declares with @SubComponent(key) (a view of the field's type), lays them out in a
 * row in key order and sets the fields, so the subclass's constructor finds them filled.
 */
abstract class UIBizCmpBaseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IUiBizBase {

    @JvmField
    protected val mContext: Context = context

    init {
        fillSubComponents()
    }

    private fun fillSubComponents() {
        val fields = generateSequence<Class<*>>(javaClass) { it.superclass }
            .takeWhile { it != UIBizCmpBaseContainer::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { View::class.java.isAssignableFrom(it.type) && it.isAnnotationPresent(SubComponent::class.java) }
            .sortedBy { it.getAnnotation(SubComponent::class.java)!!.key }
            .toList()
        var previous: View? = null
        for (field in fields) {
            val view = field.type.getConstructor(Context::class.java).newInstance(context) as View
            view.id = View.generateViewId()
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                if (previous == null) startToStart = LayoutParams.PARENT_ID else startToEnd = previous!!.id
            }
            addView(view, params)
            field.isAccessible = true
            field.set(this, view)
            previous = view
        }
    }
}
