package com.calverex.smart.widget.common.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calverex.smart.widget.ThingSimpleDraweeView

/**
 * A function button of the common cell: an image, which a custom view can replace. Setting an
 * image brings the image back in place of a custom view.
 */
class CellFunctionButtonWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ThingSimpleDraweeView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private var customButtonView: View? = null

    fun getImageDrawable(): Drawable? = if (customButtonView == null) imageView.drawable else null

    fun getCustomButtonView(): View? = customButtonView

    /** A null view removes the custom view and shows the image again. */
    fun setCustomButtonView(view: View?, layoutParams: LayoutParams?) {
        customButtonView?.let { removeView(it) }
        customButtonView = view
        if (view == null) {
            imageView.visibility = View.VISIBLE
            return
        }
        imageView.visibility = View.GONE
        addView(view, layoutParams ?: LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setImageResource(resId: Int) {
        showImage()
        imageView.setActualImageResource(resId)
    }

    fun setImageURI(uri: String?) {
        showImage()
        imageView.setImageURI(uri)
    }

    fun setImageDrawable(drawable: Drawable?) {
        showImage()
        imageView.setActualImageResource(drawable)
    }

    private fun showImage() {
        if (customButtonView != null) setCustomButtonView(null, null)
    }
}
