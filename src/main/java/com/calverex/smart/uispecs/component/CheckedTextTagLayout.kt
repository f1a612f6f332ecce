/*
 * Lays out text tags left to right with wrapping, or in a fixed number of equal-width columns, and
 * lets the user drag and fling the tag area vertically while it tracks which tags are checked.
 * Tags are added once, through addTags or addTagsWithSelection. Each non-null entry goes into
 * items and gets a matching TextView child at the same index, and that index is the position key
 * of selectedItems and selectedViews. Clicks go through handleItemClick, which changes the
 * selection in single- or multi-select mode, notifies the OnTagItemChecked listener and lets each
 * tag's BindProperty restyle its view. onMeasure and onLayout produce the content height that
 * bounds scrolling, and drags past the touch slop are intercepted and turned into overScrollBy
 * calls or a Scroller fling.
 */
package com.calverex.smart.uispecs.component

import android.content.Context
import android.content.res.TypedArray
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import android.widget.TextView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.R

/**
 * Flow layout of text tags that supports checked states and batch insertion.
 */
class CheckedTextTagLayout : ViewGroup {

    /**
     * Runs the fling animation; computeScroll reads its position on each frame.
     */
    private lateinit var mScroller: Scroller

    /**
     * The Y of the last touch event handled; each move is measured from it, so drags scroll
     * incrementally.
     */
    private var touchDownY : Float = 0f
    private var touchSlop :Float = 0f
    private var maxOverScroll : Int = 0
    /**
     * Bottom edge of the last child laid out; with viewHeight it gives the scroll range in
     * getRangY.
     */
    private var contentBottom : Int = 0
    private var viewHeight : Int = 0

    private var maxFlingVelocity = 0
    private var minFlingVelocity = 0

    private lateinit var mVelocityTracker: VelocityTracker

    private var maxHeight: Int = Int.MAX_VALUE

    /**
     * A value of zero or below selects the wrapping flow mode; a positive value switches onMeasure
     * to equal-width columns.
     */
    private var columns = -1

    private var horizontalSpacing = 20

    private var verticalSpacing = 20
    /**
     * The tag text padding, in dp, is converted to pixels in createTagView.
     */
    private var horizontalPadding = 10f
    private var verticalPadding = 10f
    var checkable = true

    private var itemCheckedListener: OnTagItemChecked? = null

    private val items = arrayListOf<Any>()

    /**
     * The index of the single selected tag, or -1 when none is selected; it is only maintained in
     * single-select mode.
     */
    private var singleSelectedPosition:Int = -1
    /**
     * Maps tag position to the view currently shown as selected; insertion order follows the order
     * of selection.
     */
    private var selectedViews = linkedMapOf<Int,View>()

    /**
     * Maps tag position to its selected item; getSelectedItem and getSelectedPostion read it in
     * insertion order.
     */
    private var selectedItems = linkedMapOf<Int,Any>()

    var singleSelect=false


    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The context is forced non-null here, so building the view with a null context throws.
        initAttributes(context!!, attrs, defStyleAttr)
    }

    /**
     * Reads spacing, column count and max height from the styled attributes, falling back to the
     * current field values; a missing max height stays Int.MAX_VALUE, which means no cap. It also
     * takes the system touch slop and fling velocity limits.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.attrIdsTwentyFourTextField
        )
        horizontalSpacing = array.getDimensionPixelSize(
            R.styleable.attrIdsFiveCompound,
            horizontalSpacing
        )
        verticalSpacing =
            array.getDimensionPixelSize(R.styleable.attrIdsLargeCalendar, verticalSpacing)
        columns = array.getInteger(R.styleable.attrIdsPairScroll, columns)
        maxHeight = array.getDimensionPixelSize(R.styleable.attrIdsFourSpinner, Int.MAX_VALUE)
        array.recycle()
        mVelocityTracker =  VelocityTracker.obtain()
        mScroller =  Scroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        maxOverScroll = configuration.scaledOverscrollDistance
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
    }

    /**
     * Returns how far the content can scroll. For example, contentBottom 800 and viewHeight 500
     * give 300, and content that fits gives 0.
     */
    private fun getRangY(): Int {
        val range  = contentBottom - viewHeight
        return if (range > 0) range else 0
    }

    /**
     * Adding 0.5 before the caller's toInt rounds to the nearest pixel. For example, 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    /**
     * While a fling runs, each frame scrolls to the scroller's position and schedules another
     * frame until computeScrollOffset returns false.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            val currX: Int = mScroller.currX
            scrollTo(currX, mScroller.currY)
            postInvalidate()
        }
    }

    /**
     * Uses MarginLayoutParams so that children inflated from XML can carry margin attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return MarginLayoutParams(
            context,
            attrs
        )
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Rows are placed from paddingTop down, but wrapping is tested against the full
        // measuredWidth.
        viewHeight = measuredHeight
        val childCount = childCount
        val start = paddingLeft
        var top = 0
        var rawTop = paddingTop
        var x = start

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = child.measuredWidth

            // A child that would pass the right edge starts a new row at paddingLeft. rawTop then
            // moves down by this wrapping child's own height plus verticalSpacing.
            if (x + width > measuredWidth) {
                x = start
                rawTop += child.measuredHeight + verticalSpacing
                top = rawTop + child.measuredHeight
            } else {
                top = rawTop + child.measuredHeight
            }
            child.layout(x, rawTop, x + width, top)
            x += width + horizontalSpacing
            // The bottom of the last child becomes contentBottom, which limits dragging and
            // flinging.
            contentBottom = top
        }

        StringBuilder().append("onLayout ").append(changed).append(',')
            .append(t - b).append('，').append(contentBottom).append(' ').append(top)
            .append(" , ").append(rawTop).append(' ').append(measuredHeight)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width =
            MeasureSpec.getSize(widthMeasureSpec)
        val widthMode =
            MeasureSpec.getMode(widthMeasureSpec)
        val height =
            MeasureSpec.getSize(heightMeasureSpec)
        val heightMode =
            MeasureSpec.getMode(heightMeasureSpec)

        var height2: Int
        val count = childCount
        // Column mode gives every child the same exact width and ignores its preferred width.
        if (columns > 0) {
            // For example, width 500, padding 10 + 10, 3 columns and spacing 20 give (500 - 20 -
            // 40) / 3 = 146 px per tag, with the integer division dropping the remainder.
            val itemWidth =
                (width - (paddingLeft + paddingRight) - (columns - 1) * horizontalSpacing) / columns
            var maxChildHeight = 0

            for (i in 0 until count) {
                val child =
                    getChildAt(i)
                child.measure(MeasureSpec.makeMeasureSpec(
                    itemWidth,
                    MeasureSpec.EXACTLY
                ), heightMeasureSpec)
                if (child.measuredHeight > maxChildHeight) maxChildHeight =
                    child.measuredHeight
            }

            // Rounds the row count up. For example, 7 tags in 3 columns give 2 + 1 = 3 rows, each
            // as tall as the tallest child plus verticalSpacing. This height is not capped by
            // maxHeight.
            height2 =
                (count / columns + if (count % columns > 0) 1 else 0) * (maxChildHeight + verticalSpacing) + paddingTop + paddingBottom
        } else {
            // This local shadows the maxHeight field, which is read back below as this.maxHeight.
            var maxHeight = 0
            var rawWidth = paddingLeft + paddingRight

            for (i in 0 until count) {
                val child = getChildAt(i)
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                // Mirrors the wrapping in onLayout: each wrap adds the wrapping child's height
                // plus spacing, and the last child adds one more row's height after the loop.
                if (rawWidth + child.measuredWidth > width) {
                    rawWidth = paddingLeft + paddingRight + horizontalSpacing + child.measuredWidth
                    maxHeight += child.measuredHeight + verticalSpacing
                } else {
                    rawWidth = rawWidth + horizontalSpacing + child.measuredWidth
                }

                if (i == count - 1) {
                    maxHeight += child.measuredHeight + verticalSpacing
                }
            }

            height2 = maxHeight + (paddingTop + paddingBottom)
            val maxH = this.maxHeight
            // Flow mode caps the height at the maxHeight attribute; content past the cap is
            // reached by scrolling.
            if (height2 > maxH) height2 = maxH
        }

        // The width always takes the spec size. The height takes the spec size only in EXACTLY
        // mode and otherwise takes the computed height.
        setMeasuredDimension(width, if (heightMode == MeasureSpec.EXACTLY) height else height2)
        StringBuilder().append("onMeasure ").append(measuredHeight).append(',')
            .append(maxHeight).append(',').append(height2)
        viewHeight = measuredHeight
    }

    /**
     * Applies overScrollBy results only when no fling is running, so drag scrolling and the fling
     * driven by computeScroll do not fight over scrollY.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (mScroller.isFinished()) {
            super.scrollTo(scrollX, scrollY)
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A new gesture resets the velocity tracker, stops any running fling and records the
            // start Y.
            MotionEvent.ACTION_DOWN -> {
                mVelocityTracker.recycle()
                mVelocityTracker  =  VelocityTracker.obtain()
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation()
                }
                touchDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveSlop: Float = Math.abs(ev.y - touchDownY)
                StringBuilder().append("moveSlop ").append(moveSlop).append("mTouchSlop")
                    .append(touchSlop)
                // Taps stay with the tag children so that their click listeners fire; once
                // vertical movement passes the touch slop, the gesture is taken over here for
                // scrolling.
                if (moveSlop > touchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Velocity is computed in pixels per second and capped at the system maximum.
                // Flings only start above the system minimum.
                mVelocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val yVelocity = mVelocityTracker.getYVelocity()
                if (Math.abs(yVelocity) > minFlingVelocity) {
                    // The velocity is negated because an upward swipe reports a negative Y
                    // velocity but must increase scrollY. The fling is kept within 0 to getRangY.
                    mScroller.fling(
                        0,
                        scrollY,
                        0,
                        -yVelocity.toInt(),
                        0,
                        0,
                        0,
                        getRangY()
                    )
                }
                mVelocityTracker.clear()
            }

            MotionEvent.ACTION_DOWN -> {
                // Claims the down event, so that later move and up events reach this view even
                // when the touch starts in a gap between tags.
                return super@CheckedTextTagLayout.onTouchEvent(event).let {
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                mVelocityTracker.addMovement(event)
                // Positive when the finger moves up, which scrolls the content further down.
                val moveDis = (touchDownY - event.y).toInt()
                L.e("TextTagLayout","moveDis $moveDis" + "scrollY $scrollY" +"getRangY:${getRangY()}")
                if (moveDis != 0) {
                    // Scrolls by the drag distance within 0 to getRangY, with the clamped result
                    // passed to onOverScrolled.
                    overScrollBy(0, moveDis, 0, scrollY, 0, getRangY(), 0, 10, true)
                }
                touchDownY = event.y
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Builds one tag view and gives it the selected state already recorded for its position:
     * singleSelectedPosition in single mode, or selectedItems in multi mode (only while
     * checkable). The BindProperty is stored as the view's tag, so that handleItemClick and
     * setDefaultSelectTags can restyle the view later.
     */
    private fun createTagView(obj: Any, position: Int, onBindProperty: BindProperty?): TextView {
        val textView = TextView(context)
        val h_pad: Int = dpToPx(
            context,
            horizontalPadding
        ).toInt()
        val v_pad: Int = dpToPx(
            context,
            verticalPadding
        ).toInt()
        textView.setPadding(h_pad, v_pad, h_pad, v_pad)
        textView.setSingleLine(true)
        textView.setEllipsize(TextUtils.TruncateAt.END)
        textView.setSelected(false)
        if (singleSelect) {
            if (singleSelectedPosition >= 0 && position == singleSelectedPosition) {
                textView.setSelected(true)
                selectedViews[position] = textView
            }
        } else {
            // In multi-select mode, a preselected view is registered in selectedViews so that a
            // later click on it deselects it.
            if (selectedItems[position] != null && checkable == true) {
                textView.setSelected(true)
                selectedViews[position] = textView
            }
        }

        textView.tag = onBindProperty
        StringBuilder().append("onUpdateBindProperty:").append(textView.isSelected)
        if (onBindProperty != null) {
            onBindProperty.onUpdateBindProperty(textView, obj, textView.isSelected)
        }
        textView.isClickable = true
        textView.gravity = Gravity.CENTER
        // The click listener captures this position and object, which stay fixed for the life of
        // the view.
        textView.setOnClickListener {
            handleItemClick(position, obj, onBindProperty, textView, it)
        }
        return textView
    }

    /**
     * Toggles selection for a clicked tag, notifies the listener, and finally lets the tag's
     * BindProperty restyle the view from its selected flag.
     */
    private fun handleItemClick(
        position: Int,
        obj: Any,
        onBindProperty: BindProperty?,
        textView: TextView,
        it: View?
    ) {
        if (checkable) {
            if (singleSelect) {
                // Single mode first deselects the previous tag and notifies its binder with false,
                // then clears both maps. For example, with tag 2 selected, clicking tag 5
                // deselects 2 and selects 5.
                if (singleSelectedPosition != -1) {
                    //先取消之前选中的item的状态
                    selectedViews[singleSelectedPosition]?.setSelected(false)
                    selectedViews[singleSelectedPosition]?.let { tempView ->
                        (tempView.tag as? BindProperty)?.onUpdateBindProperty(
                            tempView as TextView?,
                            items[singleSelectedPosition], false
                        )
                    }
                    selectedViews.clear()
                    selectedItems.clear()
                }
                // Clicking the already selected tag leaves nothing selected: the position goes
                // back to -1 and the listener receives false.
                if (singleSelectedPosition == position) {
                    singleSelectedPosition = -1
                    selectedViews.remove(position)
                    it?.setSelected(false)
                    itemCheckedListener?.onItemClick(
                        it as TextView?,
                        position,
                        items[position],
                        false
                    )
                } else {
                    singleSelectedPosition = position
                    selectedViews[position] = it!!
                    it.setSelected(true)
                    selectedItems[position] = items[position]
                    itemCheckedListener?.onItemClick(
                        it as TextView?,
                        position,
                        items[position],
                        true
                    )
                }
            } else {
                // Multi mode decides by whether this view is in selectedViews. The listener runs
                // before the view's selected flag changes.
                when {
                    selectedViews.values.contains(it) -> {
                        selectedItems.remove(position)
                        selectedViews.remove(position)
                        itemCheckedListener?.onItemClick(
                            it as TextView?,
                            position,
                            items[position],
                            false
                        )
                        it!!.setSelected(false)
                    }
                    else -> {
                        selectedItems[position] = obj
                        selectedViews[position] = it!!
                        itemCheckedListener?.onItemClick(
                            it as TextView?,
                            position,
                            items[position],
                            true
                        )
                        it.setSelected(true)
                    }
                }
            }
        } else {
            // When not checkable, clicks are still reported, always with checked set to false.
            itemCheckedListener?.onItemClick(it as TextView?, position, items[position], false)
        }

        onBindProperty?.onUpdateBindProperty(textView, obj, textView.isSelected)
    }


    /**
     * @param listSelect Reload the selected tag when loading a new label
     */
    fun setDefaultSelectTags(listSelect: List<Any?>) {
        // An empty list keeps the current selection unchanged.
        if (listSelect.isNullOrEmpty()) {
            return
        }
        var selectTag = arrayListOf<Any?>()
        // Single mode keeps only the first requested item, and the first matching position becomes
        // the selected one.
        if (singleSelect){
            selectTag = arrayListOf(listSelect.get(0))
            singleSelectedPosition = -1
        }else{
            selectTag = ArrayList(listSelect)
        }
        selectedItems = linkedMapOf<Int, Any>()
        selectedViews = linkedMapOf<Int, View>()
        if (!items.isNullOrEmpty()) {
            for (i in 0 until items.size) {
                if (items[i] != null) {
                    // Matching uses the list's contains, so it depends on the items' equals.
                    val isNeedSelect = selectTag.contains(items[i])
                    if (isNeedSelect) {
                        selectedItems[i] = items[i]
                        if (singleSelect && singleSelectedPosition == -1) {
                            singleSelectedPosition = i
                        }
                    }
                    // Relies on child i being the tag for items[i], which holds when children come
                    // only from addTags or addTagsWithSelection.
                    val view = (getChildAt(i) as TextView)
                    if (isNeedSelect) {
                        selectedViews[i] = view
                    }
                    view.let {
                        val property = it.tag as? BindProperty
                        if (property != null) {
                            val position = i as Int
                            // Every tag with a binder is told its new state, selected or not.
                            property.onUpdateBindProperty(it, items[position], isNeedSelect)
                        }
                    }
                }

            }
        }
    }

    fun addTags(
        list: List<Any?>?,
        onBindProperty: BindProperty?
    ) {
        // Tags can be added only once; calls on a layout that already has items do nothing.
        if (!items.isNullOrEmpty()) {
            return
        }
        if (list != null && !list.isEmpty()) {
            for (i in list.indices) {
                // Null entries are skipped; position is the tag's index in items and among the
                // children.
                val obj: Any = list.get(i) ?: continue
                items.add(obj)

                val child = createTagView(
                    obj = obj,
                    position = items.size - 1,
                    onBindProperty = onBindProperty
                )
                if (onBindProperty != null) {
                    // onCreateBindProperty runs after createTagView, which has already called
                    // onUpdateBindProperty for this view.
                    onBindProperty.onCreateBindProperty(child, list[i])
                }
                addView(child)
            }
        }
        // Invalidates directly on the main thread and posts the invalidation from any other
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate()
        } else {
            this.postInvalidate()
        }
    }

    fun addTagsWithSelection(
        list: List<Any?>?, listSelect: List<Any?>?,
        onBindProperty: BindProperty?
    ) {
        if (!items.isNullOrEmpty()) {
            return
        }
        if (list != null && !list.isEmpty()) {
            for (i in list.indices) {
                val obj: Any = list[i] ?: continue
                items.add(obj)

                // The selection is recorded before the view is created, so createTagView builds it
                // already selected.
                if (listSelect!=null&&listSelect.contains(obj)){
                    selectedItems[items.size - 1] = obj
                    // Single mode takes a preset position only when exactly one item is requested;
                    // if several entries equal it, the last match wins.
                    if (singleSelect&&listSelect!=null&&listSelect.size==1){
                        singleSelectedPosition = items.size - 1
                    }
                }

                val child = createTagView(
                    obj = obj,
                    position = items.size - 1,
                    onBindProperty = onBindProperty
                )
                if (onBindProperty != null) {
                    onBindProperty.onCreateBindProperty(child, obj)
                }
                addView(child)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate()
        } else {
            this.postInvalidate()
        }
        requestLayout()
    }

    fun setOnItemChecked(onItemChecked: OnTagItemChecked) {
        this.itemCheckedListener = onItemChecked
    }

    /**
     * Returns the selected items in the order they were selected, or an empty list when nothing is
     * selected.
     */
    fun getSelectedItem(): List<Any>? {
        val selectItems = arrayListOf<Any>()
        if (selectedItems != null && !selectedItems.isEmpty() && items.size >= 1) {
            for (key in selectedItems.keys) {
                selectItems.add(selectedItems[key]!!)
            }
        }
        return selectItems
    }
    fun getSelectedPostion(): List<Int> {
        return selectedItems.keys.toList()
    }

    /**
     * Looks up the item at singleSelectedPosition; with the position at -1 the map lookup gives
     * null.
     */
    fun getSingleSelectedItem():Any?{
        if (selectedItems != null && !selectedItems.isEmpty() && items.size >= 1) {
            return selectedItems.get(singleSelectedPosition)
        }
        return null
    }
    fun getSingleSelectedPostion():Int{
        return  singleSelectedPosition
    }


}
