/*
 * Shows a list of options inside a popover with an up or a down arrow image. The constructor
 * inflates the layout and reads styled attributes for the icon, tint color, icon visibility, arrow
 * direction, arrow orientation and margins. It then builds the RecyclerView and applies
 * orientation before direction. All options share one tinted icon drawable, which is recomputed
 * whenever the source icon changes. setArrowOrientation chooses currentArrowView, and the
 * direction and margin setters only rewrite that view's layout params. setLayoutParams is
 * overridden so that a wrap-content popover also makes its inner container and list wrap their
 * content.
 */
package com.calverex.smart.widget.common.popover

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.R.dimen
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingImageView
import kotlin.annotation.AnnotationRetention
import unnamed.DrawableTintHelper
import unnamed.ListLineDividerDecoration
import unnamed.ThingCommonPopoverAdapter
import unnamed.ThingCommonPopoverOption
import unnamed.TintedPopoverIcon
import unnamed.ViewShadowHelper
import unnamed.AttrReader

class ThingCommonListPopover : RelativeLayout, IThingCommonListPopover {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ArrowDirection {
        companion object {
            /**
             * 指向项目名称的对齐方式
             */
            const val start = 0

            /**
             * 指向Popover中部
             */
            const val center = 1

            /**
             * 指向项目名称末尾对齐方式
             */
            const val end = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ArrowOrientation {
        companion object {
            /**
             * 箭头朝向上方
             */
            const val arrowOrientationUp = 0

            /**
             * 箭头朝向下方
             */
            const val arrowOrientationDown = 1
        }
    }

    companion object

    /**
     * These views are looked up once in init and stay null until then, which is why every use goes
     * through a safe call.
     */
    private var containerView : View? = null
    private var arrowUpView : ThingImageView? = null
    private var arrowDownView : ThingImageView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds whichever of arrowUpView or arrowDownView setArrowOrientation last made visible.
     * Direction and margin changes are applied only to this view.
     */
    private var currentArrowView: ThingImageView? = null

    /**
     * Keeps its own copy of the list: setOptions clears it and copies entries in. The option
     * objects themselves are shared with the caller, and refreshOptions overwrites their icon
     * field.
     */
    private val options = mutableListOf<ThingCommonPopoverOption>()

    private var listAdapter: ThingCommonPopoverAdapter? = null

    @ArrowDirection
    private var arrowDirection = ArrowDirection.start

    @ArrowOrientation
    private var arrowOrientation = ArrowOrientation.arrowOrientationUp

    /**
     * These margins are kept because setArrowDirection rebuilds the arrow's params from scratch
     * and must reapply them each time.
     */
    private var arrowLeftMargin = 0
    private var arrowRightMargin = 0

    /**
     * iconDrawable is the untinted source, while tintedIconDrawable is derived from iconDrawable
     * and iconColor by updateTintedIcon and is the drawable the options actually use.
     */
    private var iconDrawable : Drawable? = null
    private var iconColor : Int = 0
    private var tintedIconDrawable : Drawable? = null
    private var iconVisible = true

    private var itemClickListener: IThingCommonPopoverItemListener? = null

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }


    /**
     * The order matters: views must be found before setupRecyclerView touches them, and the
     * attributes must be read first so setupRecyclerView can apply the stored visibility,
     * orientation and direction. If context is null, attribute reading is skipped and the field
     * defaults stay in place, including a null icon.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.thing_common_list_popover, this)
        containerView = findViewById(R.id.popover_container)
        arrowUpView = findViewById<ThingImageView>(R.id.iv_arrow_up)
        arrowDownView = findViewById<ThingImageView>(R.id.iv_arrow_down)
        recyclerView = findViewById(R.id.rv_popover_list)
        context?.let {
            val typedArray =
                it.obtainStyledAttributes(attrs, R.styleable.attrIdsTenStepper, defStyleAttr, 0)
            iconDrawable = AttrReader.getDrawable(typedArray, R.styleable.attrIdsPopoverIcon)
            iconColor = typedArray.getColor(R.styleable.attrIdsFourteenDrawer, ContextCompat.getColor(it, color.colorResD))
            iconVisible = typedArray.getBoolean(R.styleable.attrIdsSevenChipGroup, true)
            arrowDirection = typedArray.getInt(R.styleable.attrIdsThreeBanner, ArrowDirection.start)
            arrowOrientation = typedArray.getInt(R.styleable.attrIdsTwoFooter, ArrowOrientation.arrowOrientationUp)
            // Used for both arrow margins whenever the matching attribute is absent.
            val defaultArrowMargin = it.resources.getDimensionPixelSize(dimen.dimenResLowerQ)

            arrowLeftMargin = typedArray.getDimensionPixelSize(R.styleable.attrIdsThreeHeader, defaultArrowMargin)
            arrowRightMargin = typedArray.getDimensionPixelSize(R.styleable.attrIdsTwelveSheet, defaultArrowMargin)
            // All attribute reads must happen before recycle, because the TypedArray cannot be
            // read afterwards.
            typedArray.recycle()

            // Falls back to a bundled icon when no icon attribute was given, so the tint step
            // below normally has a drawable to work on.
            if (null == iconDrawable) {
                iconDrawable = ContextCompat.getDrawable(it, R.drawable.thing_common_ic_popover_room_ic3_n1)
            }

            updateTintedIcon()
        }

        setupRecyclerView()
    }

    /**
     * setArrowOrientation runs before setArrowDirection because it picks currentArrowView, whose
     * layout params setArrowDirection then rewrites. itemClickListener is still null at this point
     * during construction.
     */
    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(ListLineDividerDecoration(context))

        val adapter = ThingCommonPopoverAdapter()
        this.listAdapter = adapter

        recyclerView?.adapter = adapter

        setIconVisible(iconVisible)
        adapter.setListener(itemClickListener)

        setArrowOrientation(arrowOrientation)
        setArrowDirection(arrowDirection)
    }

    /**
     * The shape's vertical offset depends on which way the arrow points, so this must rerun after
     * every orientation change. It is passed as shapeOffsetY, while offsetY itself stays 0.
     */
    private fun updateShadow() {
        val offsetY = when(arrowOrientation) {
            ArrowOrientation.arrowOrientationUp -> context.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.bigDimen11)
            else -> context.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.smallDimen06)
        }

        ViewShadowHelper.applyShadow(
            view = this,
            shadowColor = ContextCompat.getColor(context, color.colorResC),
            elevation = context.resources.getDimensionPixelSize(dimen.dimenResLowerF),
            ambientShadowColor = ContextCompat.getColor(context, color.colorResI),
            offsetX = context.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.smallDimen06),
            offsetY = 0,
            shapeOffsetY = offsetY
        )
    }

    /**
     * A null iconDrawable yields a null tinted drawable rather than an error.
     */
    private fun updateTintedIcon() {
        tintedIconDrawable = iconDrawable?.let {
            DrawableTintHelper.tint(it, iconColor)
        }
    }

    /**
     * The icon is retinted even when there are no options, so a later setOptions(Array<String>)
     * picks up the new drawable. Otherwise each option gets a fresh TintedPopoverIcon wrapping the
     * shared tinted drawable, and the whole list is pushed to the adapter again.
     */
    private fun refreshOptions() {
        updateTintedIcon()

        if (options.isEmpty()) return
        options.onEach {
            it.icon = TintedPopoverIcon(tintedIconDrawable)
        }

        listAdapter?.setOptions(options)
    }

    /**
     * Copies the current arrow params and clears both horizontal align rules, so switching
     * direction never leaves a stale rule behind. With center, aligning both start and end gives
     * the arrow view the list's full width. Any unknown value adds no horizontal rule at all.
     */
    fun setArrowDirection(@ArrowDirection direction : Int) {
        arrowDirection = direction

        val arrowLp = currentArrowView?.layoutParams
        val params = RelativeLayout.LayoutParams(arrowLp)
        params.removeRule(RelativeLayout.ALIGN_START)
        params.removeRule(RelativeLayout.ALIGN_END)
        when (direction) {
            ArrowDirection.start -> {
                params.addRule(RelativeLayout.ALIGN_START, R.id.rv_popover_list)
            }

            ArrowDirection.center -> {
                params.addRule(RelativeLayout.ALIGN_START, R.id.rv_popover_list)
                params.addRule(RelativeLayout.ALIGN_END, R.id.rv_popover_list)
            }

            ArrowDirection.end -> {
                params.addRule(RelativeLayout.ALIGN_END, R.id.rv_popover_list)
            }

            else -> {
                // Nothing to do
            }
        }

        // For the down orientation, the arrow is placed below the list. No rule is added here for
        // the up orientation.
        if (arrowOrientation == ArrowOrientation.arrowOrientationDown) {
            params.addRule(RelativeLayout.BELOW, R.id.rv_popover_list)
        }

        params.leftMargin = arrowLeftMargin
        params.rightMargin = arrowRightMargin

        currentArrowView?.layoutParams = params
    }

    /**
     * The value is stored so that a later setArrowDirection keeps it. Reassigning layoutParams is
     * what makes the new margin take effect.
     */
    fun setArrowLeftMargin(margin : Int) {
        arrowLeftMargin = margin
        currentArrowView?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = margin
            it.layoutParams = params
        }
    }

    /**
     * Any value other than arrowOrientationUp is treated as down.
     */
    fun setArrowOrientation(@ArrowOrientation towards : Int) {
        arrowOrientation = towards

        when (towards) {
            ArrowOrientation.arrowOrientationUp -> {
                arrowUpView?.visibility = VISIBLE
                arrowDownView?.visibility = GONE
                currentArrowView = arrowUpView
            }

            else -> {
                arrowUpView?.visibility = GONE
                arrowDownView?.visibility = VISIBLE
                currentArrowView = arrowDownView
            }
        }

        updateShadow()
    }

    fun setArrowRightMargin(margin: Int) {
        arrowRightMargin = margin
        currentArrowView?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.rightMargin = margin
            it.layoutParams = params
        }
    }

    /**
     * This retints the icon and replaces the icon on every current option. Passing null leaves
     * each option with a TintedPopoverIcon wrapping null.
     */
    fun setIcon(icon : Drawable?) {
        iconDrawable = icon
        refreshOptions()
    }

    /**
     * The value is stored as well as forwarded, because listAdapter may still be null.
     */
    fun setIconVisible(isShow : Boolean) {
        iconVisible = isShow

        listAdapter?.setIconVisible(iconVisible)
    }

    fun setOptions(options: Array<ThingCommonPopoverOption>) {
        this.setOptions(options.toList())
    }

    fun setOptions(options : List<ThingCommonPopoverOption>) {
        this.options.clear()
        this.options.addAll(options)

        listAdapter?.setOptions(this.options)
    }

    /**
     * Each string becomes an option that carries the current tinted icon. For example, ["A", "B"]
     * produces two options sharing one drawable.
     */
    fun setOptions(options : Array<String>) {
        val optList = ArrayList<ThingCommonPopoverOption>(options.size)
        for (option in options) {
            optList.add(ThingCommonPopoverOption(TintedPopoverIcon(tintedIconDrawable), option))
        }
        setOptions(optList)
    }

    /**
     * The listener is stored as well as forwarded, so it is not lost if the adapter is not yet
     * set.
     */
    fun setItemClickListener(listener: IThingCommonPopoverItemListener?) {
        itemClickListener = listener
        listAdapter?.setListener(listener)
    }

    /**
     * Only a WRAP_CONTENT width triggers the resizing below. A null params object returns right
     * after super has handled it.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        params ?: return
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // RecyclerView可能会拥有占满parent的宽度的特性，这会导致弹窗的宽度过大，这里动态修改宽度
            containerView?.apply {
                val lpClone = layoutParams as ViewGroup.LayoutParams
                lpClone.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lpClone
            }
            recyclerView?.apply {
                val lpClone = layoutParams as ViewGroup.LayoutParams
                lpClone.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lpClone
            }

            // The popover's own minimum width at the time of this call is handed down to the list,
            // minus the horizontal padding of both this view and the container. For example, a
            // minimumWidth of 300 with paddings of 10+10 here and 8+8 on the container gives a
            // list minimumWidth of 264. Changing minimumWidth later has no effect until
            // setLayoutParams runs again.
            val minRvWidth = minimumWidth
            if (minRvWidth > 0) {
                // RecyclerView的宽度会直接影响内容宽度，这里给rv.minWidth修改到和View一样大，可以保证内容宽度不至于太小，
                // 如果同时明确了这里的View的minWidth，就能明确内容宽度
                recyclerView?.apply {
                    minimumWidth = minRvWidth - this@ThingCommonListPopover.paddingLeft - this@ThingCommonListPopover.paddingRight - (containerView?.paddingLeft ?: 0) - (containerView?.paddingRight ?: 0)
                }
            }
        }
    }
}
