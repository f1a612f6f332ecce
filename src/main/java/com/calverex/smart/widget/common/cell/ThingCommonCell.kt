/*
 * Builds a list-row cell on a FrameLayout by inflating a fixed child layout with a main function
 * button, an icon, title and caption texts, five right-side info views and a trailing arrow.
 * Construction runs in a set order: the rounded background is colored, the layout is inflated,
 * child views are looked up, and only then are XML attributes applied through the same setters
 * callers use. Each setter stores its value and pushes it to the matching child, and does nothing
 * for a child the layout lacks. infoType picks which info view is visible, while infoTextByDynamic
 * can move an overlong info text into the caption row; a later caption assignment, or a dynamic
 * text that fits, gives the row back to the caption.
 */
package com.calverex.smart.widget.common.cell

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.BoringLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isEmpty
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.calverex.dimencompat.R as DimenCompatR
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingSwitch
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.button.ThingCommonButton
import com.calverex.smart.widget.common.cell.api.IThingCommonCell
import unnamed.RoundCornerDelegate
import unnamed.getColorOrThrow
import unnamed.getColorStateListOrThrow
import unnamed.getDimensionOrThrow
import unnamed.getResourceIdOrThrow
import unnamed.parseAttrs

class ThingCommonCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    IThingCommonCell {

    /**
     * Child views are null until bindViews runs after inflation, and stay null if the layout has
     * no such id; every access uses ?. so a call on a missing child is ignored.
     */
    private var titleView: ThingTextView? = null

    private var captionView: ThingTextView? = null

    private var iconView: ThingSimpleDraweeView? = null

    private var infoTextView: ThingTextView? = null

    private var infoSwitch: ThingSwitch? = null

    private var infoCommonButton: ThingCommonButton? = null

    private var infoFunctionButton: CellFunctionButtonWrapper? = null

    /**
     * setInfoCustomView keeps at most one child in this container, and getInfoCustomView reads
     * index 0.
     */
    private var infoCustomContainer: FrameLayout? = null

    private var arrowView: ThingImageView? = null

    private var mainFunctionButton: CellFunctionButtonWrapper? = null

    /**
     * Tint used by setArrowImage(resId); null means resource arrows are shown untinted. It is
     * first read from XML, then replaced by setArrowImageWithTint.
     */
    private var arrowTintColor: Int? = null

    /**
     * True while captionView shows text moved there by setTextAndFitCaption instead of caption;
     * the caption setter clears it, and a later dynamic text that fits uses it to restore the
     * caption.
     */
    private var captionShowsInfoText = false

    /**
     * Lazy, so the dimension is read on first use; it is the arrow size when XML gives none.
     */
    private val defaultArrowSizeLazy by lazy {
        resources.getDimensionPixelSize(ThemeR.dimen.dimenResLowerI)
    }

    /**
     * First accessed in the init block before inflation, where the background color is set through
     * it.
     */
    private val roundCornerDelegateLazy by lazy {
        RoundCornerDelegate(this)
    }

    val defaultArrowSize: Int
        get() = defaultArrowSizeLazy

    private val roundCornerDelegate: RoundCornerDelegate
        get() = roundCornerDelegateLazy

    /**
     * One default for both icon dimensions, used by init and as the fallback for the size
     * attributes.
     */
    private val defaultIconSizeLazy by lazy {
        resources.getDimensionPixelSize(ThemeR.dimen.dimenResLowerK)
    }
    private val defaultIconSize: Int
        get() = defaultIconSizeLazy

    /**
     * Runs after bindViews, so every setter below reaches its child. Most values follow one
     * pattern: if the attribute is a reference, getResourceId returns its id and the value is read
     * from resources; otherwise the literal is read with a default. For example, a reference to a
     * bool resource that is true gives true, and an absent attribute gives the default false.
     */
    private fun readStyledAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ThingCommonCell).run {
            // First read infoType attribute because it affects showing info view or not
            infoType = getInt(R.styleable.attrIdsTripleChip, 0)

            showMainFunctionButton = run {
                getResourceId(R.styleable.attrIdsSevenSwitch, 0).takeIf {
                    it != 0
                }?.let {
                    resources.getBoolean(it)
                } ?: getBoolean(R.styleable.attrIdsSevenSwitch, false)
            }

            // A drawable attribute wins over the string one. A failing getDrawable is swallowed by
            // runCatching and leaves the image unchanged; the string form is passed as a URI.
            if (hasValue(R.styleable.attrIdsTwentyFourMenu)) {
                runCatching {
                    setMainFunctionButtonImage(getDrawable(R.styleable.attrIdsTwentyFourMenu))
                }
            } else if (hasValue(R.styleable.attrIdsSingleDialog)) {
                setMainFunctionButtonImage(getString(R.styleable.attrIdsSingleDialog))
            }

            showIcon = run {
                getResourceId(R.styleable.attrIdsFortyDropdown, 0).takeIf {
                    it != 0
                }?.let {
                    resources.getBoolean(it)
                } ?: getBoolean(R.styleable.attrIdsFortyDropdown, false)
            }

            // Same precedence as the main button image, except the URI string may itself be a
            // string resource reference, which is resolved first.
            if (hasValue(R.styleable.attrIdsNestedGroup)) {
                runCatching {
                    setIcon(getDrawable(R.styleable.attrIdsNestedGroup))
                }
            } else if (hasValue(R.styleable.attrIdsQuadPadding)) {
                setIcon(
                    getResourceId(R.styleable.attrIdsQuadPadding, 0).takeIf {
                        it != 0
                    }?.let {
                        resources.getString(it)
                    } ?: getString(R.styleable.attrIdsQuadPadding)
                )
            }

            // hasValue is checked separately because the sizes below always resolve to something,
            // defaulting to defaultIconSize.
            val hasIconWidth = hasValue(R.styleable.attrIdsTripleMargin)
            val hasIconHeight = hasValue(R.styleable.attrIdsQuadBorder)
            val iconWidth = getResourceId(R.styleable.attrIdsTripleMargin, 0).takeIf {
                it != 0
            }?.let {
                resources.getDimensionPixelSize(it)
            } ?: getDimensionPixelSize(
                R.styleable.attrIdsTripleMargin, defaultIconSize
            )
            val iconHeight = getResourceId(R.styleable.attrIdsQuadBorder, 0).takeIf {
                it != 0
            }?.let {
                resources.getDimensionPixelSize(it)
            } ?: getDimensionPixelSize(
                R.styleable.attrIdsQuadBorder, defaultIconSize
            )
            // Only sizes that were given are applied: both together through setIconSize, a single
            // one through its property, so the other dimension keeps its size from the inflated
            // layout. setIconSize changes only layout params, not the iconWidth and iconHeight
            // fields.
            if (hasIconWidth && hasIconHeight) {
                setIconSize(iconWidth, iconHeight)
            } else if (hasIconWidth) {
                this@ThingCommonCell.iconWidth = iconWidth
            } else if (hasIconHeight) {
                this@ThingCommonCell.iconHeight = iconHeight
            }

            // An absent title gives null, which hides titleView and removes the caption's top
            // margin.
            title = getResourceId(R.styleable.attrIdsThreeTab, 0).takeIf {
                it != 0
            }?.let {
                resources.getString(it)
            } ?: getString(R.styleable.attrIdsThreeTab)

            caption = getResourceId(R.styleable.attrIdsPairText, 0).takeIf {
                it != 0
            }?.let {
                resources.getString(it)
            } ?: getString(R.styleable.attrIdsPairText)

            // An absent infoText gives null and hides infoTextView even when infoType 0 has just
            // shown it; a non-empty value shows it whatever infoType chose.
            infoText = getResourceId(R.styleable.attrIdsLargeWidget, 0).takeIf {
                it != 0
            }?.let {
                resources.getString(it)
            } ?: getString(R.styleable.attrIdsLargeWidget)

            // Color and size are applied only when present, and runCatching drops values of the
            // wrong type. The size is read in pixels, hence COMPLEX_UNIT_PX.
            if (hasValue(R.styleable.attrIdsIconButton)) {
                runCatching {
                    setInfoTextColor(getColorStateListOrThrow(R.styleable.attrIdsIconButton))
                }
            }

            if (hasValue(R.styleable.attrIdsSeventeenCard)) {
                runCatching {
                    setInfoTextSizeUnit(
                        TypedValue.COMPLEX_UNIT_PX,
                        getDimensionOrThrow(R.styleable.attrIdsSeventeenCard)
                    )
                }
            }

            // Defaults to true: one line ending in an ellipsis.
            infoTextEllipsizeEnd = run {
                getResourceId(R.styleable.attrIdsNineSlider, 0).takeIf {
                    it != 0
                }?.let {
                    resources.getBoolean(it)
                } ?: getBoolean(R.styleable.attrIdsNineSlider, true)
            }

            // Applied before any checked-change listener can be set, so no callback fires here.
            infoSwitchChecked = run {
                getResourceId(R.styleable.attrIdsLongToolbar, 0).takeIf {
                    it != 0
                }?.let {
                    resources.getBoolean(it)
                } ?: getBoolean(R.styleable.attrIdsLongToolbar, false)
            }

            infoCommonButtonText = getResourceId(R.styleable.attrIdsQuadTint, 0).takeIf {
                it != 0
            }?.let {
                resources.getString(it)
            } ?: getString(R.styleable.attrIdsQuadTint)

            if (hasValue(R.styleable.attrIdsTripleOutline)) {
                runCatching {
                    setInfoFunctionButtonImage(getDrawable(R.styleable.attrIdsTripleOutline))
                }
            } else if (hasValue(R.styleable.attrIdsSevenState)) {
                setInfoFunctionButtonImage(getString(R.styleable.attrIdsSevenState))
            }

            showArrow = run {
                getResourceId(R.styleable.attrIdsThirteenPicker, 0).takeIf {
                    it != 0
                }?.let {
                    resources.getBoolean(it)
                } ?: getBoolean(R.styleable.attrIdsThirteenPicker, false)
            }

            // The arrow is square; a missing attribute falls back to defaultArrowSize.
            setArrowSize(
                getResourceId(R.styleable.attrIdsCompactView, 0).takeIf {
                    it != 0
                }?.run {
                    resources.getDimensionPixelSize(this)
                } ?: getDimensionPixelSize(R.styleable.attrIdsCompactView, defaultArrowSize)
            )

            // Null when the attribute is absent or not a color. It must be read before
            // setArrowImage below, which uses it.
            arrowTintColor = runCatching {
                getColorOrThrow(R.styleable.attrIdsListRow)
            }.getOrNull()
            // A custom arrow resource is tinted with the color above if one was given.
            if (hasValue(R.styleable.attrIdsPairLayout)) {
                runCatching {
                    setArrowImage(getResourceIdOrThrow(R.styleable.attrIdsPairLayout))
                }
            } else {
                // Without a custom image the default arrow is used, and this call replaces any
                // tint read above with the theme color.
                setArrowImageWithTint(
                    R.drawable.thing_common_cell_ic_arrow_24dp,
                    ContextCompat.getColor(
                        context,
                        ThemeR.color.colorResS
                    )
                )
            }

            if (hasValue(R.styleable.attrIdsBorderDrawable)) {
                runCatching {
                    setCellBackgroundColor(getColorStateListOrThrow(R.styleable.attrIdsBorderDrawable))
                }
            }

            // Every TypedArray read must come before this recycle().
            recycle()
        }

        // Receives the raw attrs, not the TypedArray recycled above.
        roundCornerDelegate.parseAttrs(attrs)
    }

    /**
     * Must run after inflate. Each lookup gives null when the inflated layout has no view with
     * that id, and later calls on that child then do nothing.
     */
    private fun bindViews() {
        mainFunctionButton = findViewById(R.id.cell_main_function_button)
        iconView = findViewById(R.id.cell_icon)
        titleView = findViewById(R.id.cell_title)
        captionView = findViewById(R.id.cell_caption)
        infoTextView = findViewById(R.id.cell_info_text)
        infoSwitch = findViewById(R.id.cell_info_switch)
        infoCommonButton = findViewById(R.id.cell_info_common_button)
        infoFunctionButton = findViewById(R.id.cell_info_function_button)
        infoCustomContainer = findViewById(R.id.cell_info_custom_container)
        arrowView = findViewById(R.id.cell_arrow)
    }

    /**
     * 动态设置文本
     * 如果文本宽度超过 infoTextView 的宽度，则隐藏 infoTextView，
     * 将对应的内容显示在 captionView 上
     */
    private fun setTextAndFitCaption(sequence: CharSequence?,textView : ThingTextView,cell: ThingCommonCell) {
        // BoringLayout.isBoring returns metrics, including the single-line width at the view's
        // paint, only for text it can lay out on one simple line; for other text it returns null
        // and the text is never moved to the caption.
        val boringLayout = if (sequence.isNullOrEmpty()) null else BoringLayout.isBoring(sequence,textView.paint)
        // Text moves only when it is non-empty, measurable, the target has been laid out (width 0
        // means not yet measured) and its measured width is larger. For example, text measuring
        // 180px against a 120px infoTextView moves; at 100px it stays.
        val isOverWidth = sequence?.isNotEmpty() == true && boringLayout?: null != null && textView.width != 0 && boringLayout?.width?:0 > textView.width
        textView.isVisible = !isOverWidth
        // The overflowing text replaces the caption in captionView at the dimenResF size; the
        // caption property keeps its own value so it can be restored.
        if (isOverWidth) {
            cell.captionView?.isVisible = true
            cell.captionView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThingTheme.getDimen(textView.context,ThemeR.dimen.dimenResF))
            cell.captionView?.text = sequence
            cell.captionShowsInfoText = true
        } else {
            // Re-assigning caption through its setter puts back the caption's text, size and
            // visibility and clears the flag.
            if (cell.captionShowsInfoText) cell.caption = cell.caption
            // textView stays visible here even for empty text, as its visibility above depends
            // only on isOverWidth.
            textView.text = sequence
        }
    }

    /**
     * 动态绑定要展示的 infoText
     */
    override var infoTextByDynamic: CharSequence? = null
        set(value) {
            // Only the field changes now; the measuring is posted to infoTextView so it runs later
            // on the UI thread, when the view may have a width. Each assignment posts its own
            // runnable with its own value, so they run in order and the last one wins. Nothing
            // happens if infoTextView is null.
            field = value
            infoTextView?.run {
                post {
                    setTextAndFitCaption(value, this, this@ThingCommonCell)
                }
            }
        }

    /**
     * 标题
     */
    override var title: CharSequence? = null
        set(value) {
            field = value
            titleView?.text = value
            // The caption gets a small top margin only when a title sits above it; with no title
            // it moves up to margin 0.
            if (value.isNullOrEmpty()) {
                titleView?.isVisible = false
                captionView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                }
            } else {
                titleView?.isVisible = true
                captionView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = resources.getDimensionPixelSize(DimenCompatR.dimen.smallDimen02)
                }
            }
        }

    /**
     * 辅助语
     */
    override var caption: CharSequence? = null
        set(value) {
            field = value
            // Resets the size to dimenResB, undoing the dimenResF size used while captionView
            // showed moved info text, and clears that flag below.
            captionView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThingTheme.getDimen(context,ThemeR.dimen.dimenResB))
            captionView?.text = value
            captionShowsInfoText = false
            if (value.isNullOrEmpty()) {
                captionView?.isVisible = false
            } else {
                captionView?.isVisible = true
            }
        }

    /**
     * 标题右侧的文本
     */
    override var infoText: CharSequence? = null
        set(value) {
            field = value
            // Visibility here follows only the text, not infoType, and this setter neither
            // measures nor moves text into the caption; infoTextByDynamic does that.
            infoTextView?.run {
                text = value
                isVisible = !value.isNullOrEmpty()
            }
        }

    /** Sets [caption]; the name its callers use (the JVM setter keeps the property's). */
    @JvmName("setCaptionText")
    fun setCaption(value: CharSequence?) {
        caption = value
    }

    /** Sets [infoText]; the name its callers use (the JVM setter keeps the property's). */
    @JvmName("setInfoTextValue")
    fun setInfoText(value: CharSequence?) {
        infoText = value
    }

    /**
     * 标题右侧的文本是否单行省略
     */
    override var infoTextEllipsizeEnd = true
        set(value) {
            // The field initializer does not run this setter; the view changes only when the
            // property is assigned, as readStyledAttributes does.
            field = value
            infoTextView?.run {
                if (value) {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                } else {
                    maxLines = Integer.MAX_VALUE
                    ellipsize = null
                }
            }
        }

    /**
     * 右箭头是否显示
     */
    override var showArrow = false
        set(value) {
            field = value
            arrowView?.isVisible = value
        }

    /**
     * 右侧展示的内容类型：
     * 1 switch，2 圆角button，3 功能button，4 自定义view，其他值（默认 0）展示文本
     */
    override var infoType = 0
        set(value) {
            // All five info views are hidden first so at most one stays visible. For example, 3
            // shows only infoFunctionButton, while 0, 5 or -1 fall to the else branch and show
            // infoTextView; a later infoText assignment can still change the text view's
            // visibility.
            field = value
            infoTextView?.isVisible = false
            infoSwitch?.isVisible = false
            infoCommonButton?.isVisible = false
            infoFunctionButton?.isVisible = false
            infoCustomContainer?.isVisible = false

            when (value) {

                1 -> {
                    infoSwitch?.isVisible = true
                }

                2 -> {
                    infoCommonButton?.isVisible = true
                }

                3 -> {
                    infoFunctionButton?.isVisible = true
                }

                4 -> {
                    infoCustomContainer?.isVisible = true
                }

                else -> {
                    infoTextView?.isVisible = true
                }
            }
        }

    /**
     *  设置显示/隐藏主功能Button
     */
    override var showMainFunctionButton = false
        set(value) {
            field = value
            mainFunctionButton?.isVisible = value
        }

    /**
     * 是否显示左侧图标
     */
    override var showIcon = false
        set(value) {
            field = value
            iconView?.isVisible = value
        }

    /**
     *  设置图标宽度
     */
    override var iconWidth = 0
        set(value) {
            field = value
            // Changes only the layout width; assigned before bindViews, as init does, it only
            // stores the field.
            iconView?.updateLayoutParams {
                width = value
            }
        }

    /**
     * 设置图标高度
     */
    override var iconHeight = 0
        set(value) {
            field = value
            iconView?.updateLayoutParams {
                height = value
            }
        }

    /**
     * 获取或设置切换按钮是否被选中
     */
    override var infoSwitchChecked: Boolean
        get() = infoSwitch?.isChecked == true
        set(value) {
            // No backing field: the state lives in infoSwitch, so the getter gives false when the
            // switch is missing. Setting a different value calls a registered
            // OnCheckedChangeListener, as CompoundButton does for any change.
            infoSwitch?.isChecked = value
        }

    /**
     * InfoTypeButton 类型圆角的文本
     */
    override var infoCommonButtonText: CharSequence? = null
        set(value) {
            field = value
            infoCommonButton?.text = value
        }

    /**
     * InfoTypeButton 类型圆角的点击事件
     */
    override var onInfoCommonButtonClickListener: View.OnClickListener? = null
        set(value) {
            // The field keeps the listener so the getter can return it; the child gets the same
            // object, and null clears it. The other listener properties work the same way.
            field = value
            infoCommonButton?.setOnClickListener(value)
        }

    /**
     * InfoButton 点击事件
     */
    override var onInfoFunctionButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            infoFunctionButton?.setOnClickListener(value)
        }

    /**
     * MainButton 点击事件
     */
    override var onMainFunctionButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            mainFunctionButton?.setOnClickListener(value)
        }

    override var onInfoSwitchCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            infoSwitch?.setOnCheckedChangeListener(value)
        }

    init {
        // Runs after all property initializers. iconView is still null here, so these assignments
        // only set the fields; the icon's layout size is left as inflated until attributes or
        // callers change it.
        iconWidth = defaultIconSize
        iconHeight = defaultIconSize

        // Set before inflation through the delegate; a background attribute can replace it later
        // in readStyledAttributes.
        roundCornerDelegate.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ThemeR.color.colorResN
            )
        )

        // Then inflate layout
        inflate(context, R.layout.common_cell_layout, this)

        // Must come before readStyledAttributes, whose setters need the child views.
        bindViews()

        // With no attrs no setter runs, so info view visibility and the arrow image stay as the
        // inflated layout defines them.
        if (attrs != null) {
            readStyledAttributes(attrs)
        }
    }

    /**
     * 设置底层圆角半径，当需要指定单个圆角半径时，请使用 [setCornerRadii]
     *
     * @param radius radius
     */
    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    /**
     * 设置底层圆角半径，当需要统一设置圆角半径时，请使用 [setCornerRadius]
     * radii数组中需要传入8个半径数据，
     *
     * radius[0] —> 左上圆角半径
     * radius[1] —> 左上圆角半径
     * radius[2] —> 右上圆角半径
     * radius[3] —> 右上圆角半径
     * radius[4] —> 右下圆角半径
     * radius[5] —> 右下圆角半径
     * radius[6] —> 左下圆角半径
     * radius[7] —> 左下圆角半径
     *
     * @param radii cornerRadii
     */
    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    /**
     * 获取右箭头图标
     */
    override fun getArrowImageDrawable(): Drawable? {
        return arrowView?.drawable
    }

    /**
     * 获取左侧图标
     */
    override fun getIconDrawable(): Drawable? {
        return iconView?.drawable
    }

    /**
     * 获取辅助语控件
     */
    /** The caption's text size, in the given unit. */
    fun setSubTitleTextSize(unit: Int, size: Float) {
        // A later caption assignment resets this size to dimenResB, and moving info text into the
        // caption sets dimenResF.
        captionView?.setTextSize(unit, size)
    }

    fun getCaptionView(): ThingTextView? {
        return captionView
    }

    /**
     * 获取标题控件
     */
    fun getTitleView(): ThingTextView? {
        return titleView
    }

    /**
     * 获取左侧图标控件
     */
    fun getIconView(): ThingSimpleDraweeView? {
        return iconView
    }

    /**
     * 获取 infoText 控件
     */
    fun getInfoTextView(): ThingTextView? {
        return infoTextView
    }

    /**
     * 获取InfoView
     */
    override fun getInfoCustomView(): View? {
        // Gives the first child, or null when the container is empty or missing.
        return if (infoCustomContainer?.isEmpty() == true) null else infoCustomContainer?.get(0)
    }

    /**
     * 获取InfoFunction 中的图标
     */
    override fun getInfoFunctionButtonImageDrawable(): Drawable? {
        return infoFunctionButton?.getImageDrawable()
    }

    /**
     * 获取InfoFunction控件 ，如果是自定义view，只能获取custom中的内容
     */
    override fun getInfoFunctionButtonView(): View? {
        return infoFunctionButton?.getCustomButtonView()
    }

    /**
     * 获取MainFunction 中的图标
     */
    override fun getMainFunctionButtonImageDrawable(): Drawable? {
        return mainFunctionButton?.getImageDrawable()
    }

    /**
     * 获取MainFunction控件，如果是自定义view，只能获取custom中的内容
     */
    override fun getMainFunctionButtonView(): View? {
        return mainFunctionButton?.getCustomButtonView()
    }

    /**
     *  自定义InfoButton控件
     */
    override fun setInfoFunctionButton(view: View?) {
        // Delegates with null layout params.
        setInfoFunctionButton(view, null)
    }

    /**
     * InfoButton自定义控件 自定义 custom 尽量使用FrameLayout.LayoutParams指定宽高
     *
     * @param view         自定义控件
     * @param layoutParams 布局参数
     */
    override fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        infoFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    /**
     * 自定义MainButton
     */
    override fun setMainFunctionButton(view: View?) {
        setMainFunctionButton(view, null)
    }

    /**
     * MainButton自定义控件 自定义 custom 尽量使用FrameLayout.LayoutParams指定宽高
     *
     * @param view         自定义控件
     * @param layoutParams 布局参数
     */
    override fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        mainFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    /**
     * 设置InfoFunction的图标
     *
     * @param resId 本地图标资源id
     */
    override fun setInfoFunctionButtonImage(resId: Int) {
        infoFunctionButton?.setImageResource(resId)
    }

    /**
     * 根据 uri 地址设置InfoFunction的图标
     *
     * @param uriStr uri地址
     */
    override fun setInfoFunctionButtonImage(uriStr: String?) {
        infoFunctionButton?.setImageURI(uriStr)
    }

    /**
     * 设置InfoFunction的图标
     *
     * @param drawable drawable
     */
    override fun setInfoFunctionButtonImage(drawable: Drawable?) {
        infoFunctionButton?.setImageDrawable(drawable)
    }

    /**
     * 设置主功能Button的图标
     *
     * @param resId 本地图标资源id
     */
    override fun setMainFunctionButtonImage(resId: Int) {
        mainFunctionButton?.setImageResource(resId)
    }

    /**
     * 根据 uri 地址设置主功能Button的图标
     *
     * @param uri uri地址
     */
    override fun setMainFunctionButtonImage(uri: String?) {
        mainFunctionButton?.setImageURI(uri)
    }

    /**
     * 设置主功能Button的图标
     *
     * @param background drawable
     */
    override fun setMainFunctionButtonImage(background: Drawable?) {
        mainFunctionButton?.setImageDrawable(background)
    }

    /**
     * infoText textSize
     */
    override fun setInfoTextSizeUnit(unit: Int, size: Float) {
        infoTextView?.setTextSize(unit, size)
    }

    /**
     * infoText textSize sp
     */
    override fun setInfoTextSize(sizeSp: Float) {
        // TextView.textSize is set in sp, while setInfoTextSizeUnit takes any unit.
        infoTextView?.textSize = sizeSp
    }

    /**
     * 设置infoText的文字颜色
     */
    override fun setInfoTextColor(colorStateList: ColorStateList?) {
        // A null list returns early and keeps the current color.
        infoTextView?.setTextColor(colorStateList?: return)
    }

    /**
     * 设置infoText的文字颜色
     */
    override fun setInfoTextColor(@ColorInt color: Int) {
        infoTextView?.setTextColor(color)
    }

    /**
     * 自定义InfoView
     *
     * @param view 自定义View
     */
    override fun setInfoCustomView(view: View?) {
        // Removes any earlier custom view first, so the container holds only this one.
        infoCustomContainer?.removeAllViews()
        infoCustomContainer?.addView(view)
    }

    /**
     * 设置本地图标
     *
     * @param resId resId
     */
    override fun setIcon(resId: Int) {
        iconView?.setActualImageResource(resId)
    }

    /**
     * 根据 uri 设置图标
     *
     * @param uri uri
     */
    override fun setIcon(uri: String?) {
        iconView?.setImageURI(uri)
    }

    /**
     * 设置图标
     *
     * @param drawable drawable
     */
    override fun setIcon(drawable: Drawable?) {
        iconView?.setActualImageResource(drawable)
    }

    /**
     * 设置图标尺寸，宽高单位都是 px
     *
     * @param width  width
     * @param height height
     */
    override fun setIconSize(@Px width: Int, @Px height: Int) {
        iconView?.updateLayoutParams {
            this.width = width
            this.height = height
        }
    }

    /**
     * 设置右箭头图标
     *
     * @param resId resId
     */
    override fun setArrowImage(resId: Int) {
        // arrowTintColor is a mutable property and cannot be smart-cast, so ?: return supplies the
        // non-null Int after the check.
        if (arrowTintColor != null)
            arrowView?.setImageResourceWithTint(resId,arrowTintColor?:return)
        else
            arrowView?.setImageResource(resId)
    }

    /**
     * 设置右箭头图标及着色颜色
     */
    override fun setArrowImageWithTint(iconResId: Int, @ColorInt tintColor: Int?) {
        // Stores the tint first so setArrowImage sees it; a null tint leaves this and later
        // resource arrows untinted.
        arrowTintColor = tintColor
        setArrowImage(iconResId)
    }

    /**
     * 设置右箭头图标
     *
     * @param drawable drawable
     */
    override fun setArrowImage(drawable: Drawable?) {
        // Drawable arrows are never tinted with arrowTintColor.
        arrowView?.setImageDrawable(drawable)
    }

    /**
     * 设置右箭头图标尺寸
     *
     * @param arrowSize arrowSize
     */
    fun setArrowSize(arrowSize: Int) {
        // One size sets both width and height, in pixels.
        arrowView?.updateLayoutParams {
            width = arrowSize
            height = arrowSize
        }
    }

    /**
     * 设置背景色
     *
     * @param color color
     */
    override fun setCellBackgroundColor(@ColorInt color: Int) {
        // Both color forms go to the rounded-corner delegate, which also received the default
        // color in init.
        roundCornerDelegate.setBackgroundColor(color)
    }

    /**
     * 设置背景色（颜色支持主题色）
     *
     * @param colorStateList colorStateList
     */
    override fun setCellBackgroundColor(colorStateList: ColorStateList) {
        roundCornerDelegate.setBackgroundColorList(colorStateList)
    }

}
