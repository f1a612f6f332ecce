/*
 * Concrete search bar that binds a container, a search box, an icon, an edit text and a cancel
 * text from its layout, then fills style fields from attributes, falling back to theme resources.
 * It forwards focus and text-change events to optional outside listeners and keeps a cancel text
 * visible while the input is focused or holds text. Showing or hiding the cancel text animates the
 * search box width and the cancel text's right margin together over 200 ms. Widths are captured
 * after the first layout pass and re-read later if they are still zero; a cancel click clears the
 * text and focus.
 */
package com.calverex.smart.widget.common.searchview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import unnamed.getColorOrDefault
import unnamed.getDimensionOrDefault
import unnamed.getDrawableOrNull

class ThingCommonSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseThingCommonSearchWidget(context, attrs, defStyleAttr), IThingCommonSearchView {

    private var searchContainer: RelativeLayout? = null
    private var searchLayout: LinearLayout? = null
    private var searchIconView: ThingImageView? = null
    private var searchEditText: ThingCommonClearEditText? = null
    private var cancelTextView: ThingTextView? = null

    //搜索监听器
    private var searchClickCallBack: SearchClickCallBack? = null

    private var cancelClickListener: OnClickListener? = null

    private var textWatcher: TextWatcher? = null

    //焦点改变监听的监听器
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Updated by the edit text's focus callback and read in afterTextChanged to decide whether the
     * cancel text stays visible.
     */
    private var hasFocus = false

    /**
     * Both widths stay 0 until measured after layout; animateCancel re-reads them and does nothing
     * while either is still 0.
     */
    private var fullLayoutWidth = 0
    private var cancelTextWidth = 0

    private var showCancel = false

    //搜索框的背景
    private var searchViewBackground: Drawable? = null

    //搜索框背景颜色
    private var editBackgroundColor: Int = 0

    //搜索框的高度
    private var searchHeight: Int = 0

    //搜索框距离顶部的距离
    private var paddingTop: Int = 0

    //搜索框距离底部的距离
    private var paddingBottom: Int = 0

    //放大镜图标
    private var searchIcon: Drawable? = null

    /**
     * A missing id leaves the matching field null, and every later use goes through ?. so the
     * related feature silently does nothing.
     */
    override fun findViews() {
        searchContainer = findViewById(R.id.rl_search_container)
        searchLayout = findViewById(R.id.ll_search_box)
        searchIconView = findViewById(R.id.iv_search_icon)
        searchEditText = findViewById(R.id.et_search_input)
        cancelTextView = findViewById(R.id.tv_search_cancel)
    }

    override fun applyAttributes(attrs: AttributeSet?) {
        context?.let { context ->
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ThingCommonSearchView)
            searchViewBackground = ta.getDrawableOrNull(R.styleable.ThingCommonSearchView_searchViewBackground)
            // Unset attributes fall back to theme resources; the top and bottom paddings share the
            // same default dimension.
            editBackgroundColor = ta.getColorOrDefault(
                R.styleable.ThingCommonSearchView_searchEditBackground,
                context.resources.getColor(com.calverex.smart.theme.R.color.search_edit_bg_color)
            )
            searchHeight = ta.getDimensionOrDefault(
                R.styleable.ThingCommonSearchView_searchHeight,
                context.resources.getDimensionPixelSize(dimen.search_view_height)
            )
            paddingTop = ta.getDimensionOrDefault(
                R.styleable.ThingCommonSearchView_searchPaddingTop,
                context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.search_view_vertical_padding)
            )
            paddingBottom = ta.getDimensionOrDefault(
                R.styleable.ThingCommonSearchView_searchPaddingBottom,
                context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.search_view_vertical_padding)
            )
            searchIcon = ta.getDrawableOrNull(R.styleable.ThingCommonSearchView_searchIcon)
            ta.recycle()
            // Absent drawables are replaced by the bundled defaults, so applyStyles passes
            // non-null values to setters that ignore null.
            if (searchViewBackground == null) {
                searchViewBackground =
                    context.resources.getDrawable(R.drawable.thing_common_searchview_bg_gray)
            }
            if (searchIcon == null) {
                searchIcon = context.resources.getDrawable(R.drawable.thing_common_ic_search)
            }
        }
        // Styles and listeners are applied even when context is null, using whatever the fields
        // hold.
        applyStyles()
        bindListeners()
    }

    private fun applyStyles() {
        setSearchViewBackground(searchViewBackground)
        setSearchEditBackgroud(editBackgroundColor)
        setSearchHeight(searchHeight)
        setSearchIcon(searchIcon)
        setSearchPaddingTop(paddingTop)
        setSearchPaddingBottom(paddingBottom)
        // Posted so the widths are read after the views have been laid out; before that width is
        // 0.
        searchLayout?.post {
            fullLayoutWidth = searchLayout?.width ?: 0
        }
        cancelTextView?.post {
            cancelTextWidth = cancelTextView?.width ?: 0
        }
    }

    private fun bindListeners() {
        searchIconView?.setOnClickListener {
            searchClickCallBack?.onClick(getInputText())
        }
        // The outside listener is notified first, then focus is recorded; cancel is shown when
        // focused, or when unfocused but the input is non-empty.
        searchEditText?.setEditTextFocusChangeListener { v, hasFocus ->
            focusChangeListener?.onFocusChange(v, hasFocus)
            this.hasFocus = hasFocus
            setShowCancel(
                if (hasFocus) {
                    true
                } else {
                    if (searchEditText?.getEditTextContent()?.isNotEmpty() == true) {
                        true
                    } else false
                }
            )
        }
        searchEditText?.addEditTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                textWatcher?.beforeTextChanged(charSequence, i, i1, i2)
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                textWatcher?.onTextChanged(charSequence, i, i1, i2)
            }

            override fun afterTextChanged(editable: Editable?) {
                textWatcher?.afterTextChanged(editable)
                // Same rule as the focus callback: e.g. unfocused with text "abc" set in code
                // keeps cancel shown, while unfocused and empty hides it.
                var isCancelShow = if (!hasFocus) {
                    searchEditText?.getEditTextContent()?.isNotEmpty() == true
                } else {
                    hasFocus
                }
                setShowCancel(isCancelShow)
            }
        })
        // Text is cleared before focus so that any focus-loss callback sees empty content and
        // hides the cancel text.
        cancelTextView?.setOnClickListener {
            cancelClickListener?.onClick(it)
            searchEditText?.setEditTextStr("")
            searchEditText?.clearEditFocus()
        }
    }

    private fun animateCancel(isShowCancel: Boolean) {
        //宽度尚未获取到时重新测量
        if (fullLayoutWidth == 0 || cancelTextWidth == 0) {
            fullLayoutWidth = searchLayout?.width ?: 0
            cancelTextWidth = cancelTextView?.width ?: 0
        }
        // Animates only from the expected starting width, so repeated calls in the same state do
        // nothing; e.g. full 300, cancel 60: showing needs width 300, hiding needs width 240, and
        // a box caught mid-animation at 270 returns early.
        if (fullLayoutWidth == 0 || cancelTextWidth == 0 || (
                    isShowCancel && searchLayout?.width != fullLayoutWidth
                            || (!isShowCancel && searchLayout?.width != fullLayoutWidth - cancelTextWidth)
                    )
        ) {
            return
        }
        // With full 300 and cancel 60, showing runs the width 300→240 and hiding runs it 240→300.
        val fromWidth = if (isShowCancel) fullLayoutWidth else fullLayoutWidth - cancelTextWidth
        val toWidth = if (isShowCancel) fullLayoutWidth - cancelTextWidth else fullLayoutWidth
        val widthAnim = ValueAnimator.ofInt(
            fromWidth, toWidth
        ).apply {
            //使用属性动划过程中宽度的变化
            addUpdateListener {
                // Each frame writes the width into the existing layout params and requests layout
                // so the new size is applied.
                val animatedValue = it.animatedValue as Int
                searchLayout?.layoutParams?.width = animatedValue
                searchLayout?.requestLayout()
            }
        }
        // The right margin runs between minus the cancel width and 0, so the cancel text moves by
        // its own width in step with the box shrinking or growing.
        val marginAnim = ValueAnimator.ofInt(
            if (isShowCancel) -cancelTextWidth else 0,
            if (isShowCancel) 0 else -cancelTextWidth
        ).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                cancelTextView?.let { view ->
                    val lp = view.layoutParams as RelativeLayout.LayoutParams
                    lp.rightMargin = animatedValue
                    view.requestLayout()
                }
            }
        }
        // Equal durations started back to back keep the width and margin changes in sync.
        widthAnim.duration = 200
        marginAnim.duration = 200
        widthAnim.start()
        marginAnim.start()
    }

    override fun getInputText(): String {
        // An empty string stands in when there is no edit text.
        return getSearchEditText()?.getEditTextContent() ?: ""
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.thing_common_search_view
    }

    /**
     * Returns the same view as getCommonClearEditText.
     */
    override fun getSearchEditText(): ThingCommonClearEditText? {
        return searchEditText
    }

    override fun getCommonClearEditText(): ThingCommonClearEditText? {
        return searchEditText
    }

    override fun setTextWatcher(textWatcher: TextWatcher) {
        this.textWatcher = textWatcher
    }

    override fun setCancelClickListener(cancelClickListener: OnClickListener) {
        this.cancelClickListener = cancelClickListener
    }

    override fun setEditTextFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        this.focusChangeListener = focusChangeListener
    }

    override fun setSearchClickListener(searchListener: SearchClickCallBack) {
        this.searchClickCallBack = searchListener
    }

    override fun setSearchEditBackgroud(bgColor: Int) {
        searchEditText?.setEditTextBackgroundColor(bgColor)
    }

    override fun setSearchHeight(svHeight: Int) {
        // Mutates the existing params in place without requesting layout, so the height takes
        // effect on the next layout pass.
        searchLayout?.layoutParams?.apply {
            height = svHeight
        }
    }

    override fun setSearchIcon(searchIcon: Drawable?) {
        // A null drawable leaves the current icon unchanged.
        searchIcon?.let { icon ->
            searchIconView?.setImageDrawable(icon)
        }
    }

    override fun setSearchPaddingBottom(paddingBottom: Int) {
        // Only the bottom changes; inside apply, this.paddingTop is the container's own current
        // top padding, not the field.
        searchContainer?.apply {
            setPadding(
                paddingLeft,
                this.paddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }

    override fun setSearchPaddingTop(paddingTop: Int) {
        // Only the top changes; this.paddingBottom here reads the container's current bottom
        // padding.
        searchContainer?.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                this.paddingBottom
            )
        }
    }

    /**
     * 设置搜索框显示的控件背景
     */
    override fun setSearchViewBackground(bg: Drawable?) {
        // Null is ignored; a non-null drawable is both remembered and applied to the search box.
        bg?.let {
            searchViewBackground = it
            searchLayout?.background = it
        }
    }

    /**
     * Records the requested state, but the animation may still be skipped by the width checks in
     * animateCancel.
     */
    fun setShowCancel(isShowCancel: Boolean) {
        showCancel = isShowCancel
        animateCancel(isShowCancel)
    }

}
