/*
 * A FrameLayout that inflates its own layout and wires up a Toolbar with a left and a right action
 * container, a title text, a title icon and a shadow view. At construction it reads a title, a
 * background colour and an action colour from styled attributes and applies them. Actions are
 * ToolbarBean values: addLeftAction and addRightAction record the bean in a list and build its
 * view at once through addAction, so views appear in call order. setBackListener instead puts a
 * back-arrow bean first and rebuilds the whole left container from its list. The stored action
 * colour tints ImageView actions when they are added and again whenever setActionColor changes it.
 */
package com.calverex.smart.widget.common.toolbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import unnamed.readInt

/**
 * 通用导航栏，包含以下位置:
 *   [R.id.t] [R.id.S]
 *                             [R.id.u]
 */
class ThingCommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IThingCommonToolbar {
    private var backgroundLayout: FrameLayout? = null
    override var toolbar: Toolbar? = null
        private set
    private var leftContainer: LinearLayout? = null
    private var rightContainer: LinearLayout? = null
    private var titleView: TextView? = null
    private var titleIcon: ImageView? = null
    private var shadowView: View? = null
    private var titleText: String? = null


    /**
     * Bean lists kept alongside the container views; only leftActions is ever replayed, by
     * setBackListener.
     */
    private val leftActions = ArrayList<ToolbarBean>()
    private val rightActions = ArrayList<ToolbarBean>()

    /**
     * Direction codes for addAction; any other value adds no view at all.
     */
    private val directionLeft = 0
    private val directionRight = 1

    /**
     * Only read once during init; setBarBackgroundColor does not update it.
     */
    private var backgroundColor = 0

    /**
     * Zero means no tint, so a fully transparent colour cannot be used as a tint.
     */
    private var actionColor = 0

    /**
     * Only ImageView instances are tinted; text actions keep the colour chosen from their
     * TextType.
     */
    private fun applyActionColor(view: View) {
        if (actionColor == 0) return
        if (view is ImageView) {
            view.setColorFilter(actionColor)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating with this as root attaches the layout, so the lookups below search the newly
        // added children.
        val view = LayoutInflater.from(context).inflate(R.layout.t, this)
        backgroundLayout = view.findViewById(R.id.x)
        toolbar = view.findViewById(R.id.T)
        leftContainer = view.findViewById(R.id.t)
        rightContainer = view.findViewById(R.id.u)
        titleView = view.findViewById(R.id.S)
        titleIcon = view.findViewById(R.id.s)
        shadowView = view.findViewById(R.id.V)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.attrIdsThirtyTwoDialogMenu,
            defStyleAttr,
            0
        ).let { typedArray ->
            titleText =
                typedArray.getString(R.styleable.attrIdsTripleTooltip)
            backgroundColor =
                typedArray.readInt(
                    R.styleable.attrIdsNineteenPopup,
                    context.resources.getColor(com.calverex.smart.theme.R.color.colorResLowerL)
                )
            actionColor =
                typedArray.readInt(
                    R.styleable.attrIdsPairStroke,
                    context.resources.getColor(com.calverex.smart.theme.R.color.colorResLowerN)
                )
            // Recycled only after all three values are read, because the typed array cannot be
            // used afterwards.
            typedArray.recycle()
        }

        // A null or empty title leaves the title and icon as the layout defines them; a non-empty
        // one shows the text and hides the icon.
        if (titleText?.isNotEmpty() == true) {
            titleView?.apply {
                visibility = View.VISIBLE
                text = titleText
            }
            titleIcon?.visibility = View.GONE
        }
        setBarBackgroundColor(backgroundColor)
    }

    /**
     * 按方向向左侧或右侧容器添加图标或文字按钮
     */
    fun addAction(direction: Int, action: ToolbarBean) {
        // Icons are inflated against their container without attaching, so they get that
        // container's layout parameters; right icons also get a left margin as spacing, left icons
        // do not.
        if (action.actionType == ToolbarActionType.Icon) {
            if (direction == directionLeft) {
                (LayoutInflater.from(context)
                    .inflate(R.layout.r, leftContainer, false) as ThingImageView)
                    .apply {
                        applyActionColor(this)
                        action.resId?.let { setImageResource(it) }
                        setOnClickListener(action.clickListener)
                    }.let { imageView ->
                        leftContainer?.addView(imageView)
                    }
            } else if (direction == directionRight) {
                (LayoutInflater.from(context)
                    .inflate(R.layout.r, rightContainer, false) as ThingImageView)
                    .apply {
                        applyActionColor(this)
                        action.resId?.let { setImageResource(it) }
                        setOnClickListener(action.clickListener)
                        // Spacing between right-hand icons comes from this left margin.
                        LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT,
                        ).apply {
                            leftMargin =
                                context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.dimenResLowerQ)
                        }.let { layoutParams ->
                            this.layoutParams = layoutParams
                        }
                    }.let { imageView ->
                        rightContainer?.addView(imageView)
                    }
            }
        } else if (action.actionType == ToolbarActionType.Text) {
            (LayoutInflater.from(context)
                .inflate(R.layout.s, null) as ThingTextView)
                .apply {
                    // A textType other than Normal or Bold keeps the colour and typeface from the
                    // layout.
                    if (action.textType == TextType.Normal) {
                        setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.colorResLowerQ))
                        typeface = Typeface.DEFAULT
                    } else if (action.textType == TextType.Bold) {
                        setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.colorResU))
                        typeface = Typeface.DEFAULT_BOLD

                    }

                    // A non-empty text wins over resId; with neither, the view keeps whatever text
                    // its layout has.
                    if (action.text?.isNotEmpty() == true) {
                        text = action.text
                    } else if (action.resId != null) {
                        action.resId?.let { setText(it) }
                    }

                    setOnClickListener(action.clickListener)
                }.let { textView ->
                    if (direction == directionLeft) {
                        textView.setPadding(
                            0, 0,
                            context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.dimenResLowerO), 0
                        )
                        leftContainer?.addView(textView)
                    } else if (direction == directionRight) {
                        textView.setPadding(
                            context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.dimenResLowerQ),
                            0, 0, 0
                        )
                        rightContainer?.addView(textView)
                    }
                }
        }
    }

    /**
     * Kept below every property declaration so their initializers, such as the action lists, run
     * before init uses them.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    override fun setBackListener(listener: OnClickListener): ThingCommonToolbar {
        val temp = ToolbarBean(
            ToolbarActionType.Icon,
            R.drawable.thing_common_ic_navbar_arrow_left_ic3_n1,
            listener,
        )
        // Inserting at index 0 and rebuilding puts the arrow first even after earlier left
        // actions; each call adds another arrow rather than replacing one.
        leftActions.add(0, temp)
        leftContainer?.removeAllViews()
        for (action in leftActions) {
            addAction(directionLeft, action)
        }
        return this
    }

    override fun addLeftAction(action: ToolbarBean): ThingCommonToolbar {
        // Appended without rebuilding, so it lands after any back arrow already shown.
        this.leftActions.add(action)
        addAction(directionLeft, action)
        return this
    }

    override fun addRightAction(action: ToolbarBean): ThingCommonToolbar {
        this.rightActions.add(action)
        addAction(directionRight, action)
        return this
    }

    /**
     * Index counts child views, so with a back arrow index 0 is the arrow; an index at or beyond
     * the child count yields null.
     */
    override fun getLeftView(index: Int): View? {
        leftContainer?.let { container ->
            if (container.childCount > index) {
                return container.getChildAt(index)
            }
        }
        return null
    }

    override fun getRightView(index: Int): View? {
        rightContainer?.let { container ->
            if (container.childCount > index) {
                return container.getChildAt(index)
            }
        }
        return null
    }

    /** Adds an action on the right. */
    fun addAction(action: ToolbarBean): ThingCommonToolbar = addRightAction(action)

    /** The right-hand action at this index. */
    fun getActionView(index: Int): View? = getRightView(index)

    /** Lays the bar out again after its actions changed (each action's view is added as it comes). */
    fun refresh(): ThingCommonToolbar {
        // Only requests layout; no action views are rebuilt here.
        requestLayout()
        return this
    }

    /**
     * Makes the title visible without changing its text or hiding the icon.
     */
    fun showTitle(): ThingCommonToolbar {
        titleView?.visibility = View.VISIBLE
        return this
    }

    fun setTitle(title: Int): ThingCommonToolbar = setTitleRes(title)

    override fun hideShadow(): ThingCommonToolbar {
        this.shadowView?.visibility = View.GONE
        return this
    }

    /**
     * Clears both the list and the views, so later rebuilds cannot bring right actions back; left
     * actions are untouched.
     */
    override fun clearRightActions(): ThingCommonToolbar {
        this.rightActions.clear()
        this.rightContainer?.removeAllViews()
        return this
    }

    /**
     * Title and icon are kept mutually exclusive: showing a title hides the icon.
     */
    override fun setTitleRes(title: Int): ThingCommonToolbar {
        titleView?.let { textview ->
            textview.visibility = View.VISIBLE
            textview.setText(title)
        }
        titleIcon?.visibility = View.GONE
        return this
    }

    override fun setTitle(title: String): ThingCommonToolbar {
        titleView?.let { textview ->
            textview.visibility = View.VISIBLE
            textview.text = title
        }
        titleIcon?.visibility = View.GONE
        return this
    }

    /**
     * Colours the background layout found at init, not the toolbar itself.
     */
    override fun setBarBackgroundColor(color: Int): ThingCommonToolbar {
        backgroundLayout?.setBackgroundColor(color)
        return this
    }

    /**
     * Stores the colour for later additions and reapplies it to every existing child; passing 0
     * leaves current tints in place and stops tinting new icons. Unlike the other setters it
     * returns nothing, so it cannot be chained.
     */
    fun setActionColor(color: Int) {
        this.actionColor = color
        leftContainer?.run {
            (0 until childCount).forEach { index ->
                applyActionColor(getChildAt(index))
            }
        }
        rightContainer?.run {
            (0 until childCount).forEach { index ->
                applyActionColor(getChildAt(index))
            }
        }
    }
}
