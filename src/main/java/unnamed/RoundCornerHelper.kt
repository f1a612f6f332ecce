/*
 * Reads rounded-corner sizes from a view's XML attributes and hands them to setCornerRadii as one
 * array, with parseAttrs doing each lookup through resolveDimension.
 */
package unnamed

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.uicommoncomponents.api.IThingCommonRoundCorner

/**
 * @Description: 子类需重写 setCornerRadii
 */
abstract class RoundCornerHelper(val targetView: View) : IThingCommonRoundCorner {

    /**
     * Each corner falls back to cornerRadius, which falls back to defaultRadius. For example,
     * cornerRadius 8dp with only topLeftRadius 2dp set yields 2dp, 8dp, 8dp, 8dp, all in pixels.
     */
    fun parseAttrs(attrs: AttributeSet, defaultRadius: Float = 0f) {
        val array = targetView.context.obtainStyledAttributes(attrs, R.styleable.ThingCommonComponents)
        val defaultCorner = array.resolveDimension(R.styleable.ThingCommonComponents_cornerRadius, defaultRadius)
        val topLeft = array.resolveDimension(R.styleable.ThingCommonComponents_topLeftRadius, defaultCorner)
        val topRight = array.resolveDimension(R.styleable.ThingCommonComponents_topRightRadius, defaultCorner)
        val bottomLeft = array.resolveDimension(R.styleable.ThingCommonComponents_bottomLeftRadius, defaultCorner)
        val bottomRight = array.resolveDimension(R.styleable.ThingCommonComponents_bottomRightRadius, defaultCorner)
        // Array order is top-left, top-right, bottom-left, bottom-right.
        setCornerRadii(floatArrayOf(topLeft, topRight, bottomLeft, bottomRight), 0)
        array.recycle()
    }

    /**
     * A resource reference is resolved through resources.getDimension. Otherwise the inline
     * dimension is read, or default is used when the attribute is absent.
     */
    private fun TypedArray.resolveDimension(index: Int, default: Float): Float {
        val resourceId = getResourceId(index, 0)
        if (resourceId != 0) {
            return resources.getDimension(resourceId)
        }
        return getDimension(index, default)
    }
}
