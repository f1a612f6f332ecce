/*
 * Draws a horizontal row of equal dots and highlights the one for the selected page. Dot size,
 * spacing and both colours come from styled attributes. setItemCount sets how many dots exist and
 * resizes the view. setIndex, or the page callback installed by setupWithViewPager, moves the
 * highlight; setupWithViewPager tracks only selection, so the count must be set separately.
 */
package com.calverex.smart.device.list.management.adapter.newAdd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.device.list.management.R

class NewIndicatorView : View {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, defStyleAttr, R.style.IndicatorViewStyle)
        // Attributes left unset fall back to IndicatorViewStyle.
        selectedColor = typedArray.getColor(R.styleable.attrIdsCompactView, 0)
        unselectedColor = typedArray.getColor(R.styleable.attrIdsPairLayout, 0)
        dotSize = typedArray.getDimensionPixelSize(R.styleable.attrIdsSingleFlag, 0)
        dotSpacing = typedArray.getDimensionPixelSize(R.styleable.emptyAttrIds, 0)
        typedArray.recycle()

    }
    private val painterLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val painter by painterLazy
    private val selectedColor: Int
    private val unselectedColor: Int
    private val dotSize: Int
    private val dotSpacing: Int
    /**
     * -1 leaves every dot unhighlighted until an index is set.
     */
    private var selectedIndex = -1
    private var itemCount = 0

    override fun onDraw(canvas: Canvas) {
        if (itemCount <= 0) return

        val radius = dotSize / 2f
        var x = dotSpacing.toFloat()

        // Dot i is centred at dotSpacing + i*(dotSize + dotSpacing) + radius, and vertically at
        // radius, so it fits the view's dotSize height.
        for (i in 0 until itemCount) {
            painter.color = if (selectedIndex == i) selectedColor else unselectedColor
            canvas?.drawCircle(x + radius, radius, radius, painter)
            x += dotSize + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured size ignores the parent's specs: the width fits n dots with a gap before,
        // between and after them, so 3 dots of 10 px with 6 px gaps give 30 + 24 = 54. The height
        // is one dot.
        val viewWidth = itemCount * dotSize + (itemCount + 1) * dotSpacing
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY)
        )
    }

    fun setIndex(index: Int) {
        // Redraws only when the index actually changes.
        if (selectedIndex != index) {
            selectedIndex = index
            invalidate()
        }
    }

    /**
     * The width depends on the count, so a layout pass is requested as well as a redraw.
     */
    fun setItemCount(count: Int) {
        itemCount = count
        postInvalidate()
        requestLayout()
    }

    // 绑定 ViewPager2
    fun setupWithViewPager(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setIndex(position)
            }
        })
    }
}
