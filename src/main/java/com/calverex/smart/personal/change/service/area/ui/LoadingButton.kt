/*
 * Button that switches between normal, loading and disabled looks: it inflates a layout holding a
 * container, a progress bar and a text view, styles them from XML attributes with fallback
 * drawables and colour, and applies the starting state. Clickable, enabled and click-listener
 * calls are redirected to the first child view, so the inflated layout, not this frame, handles
 * touches. setEnabled and setLoading both end in setState, which sets alpha, spinner visibility,
 * clickability and background together.
 */
package com.calverex.smart.personal.change.service.area.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.personal.change.service.area.R
import unnamed.AttrReader

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container: ViewGroup?
    private val progressBar: ProgressBar?
    private val textView: TextView?
    private var buttonText: String? = null // 按钮文字
    private var textColor = 0 // 按钮文字颜色
    private var normalBackground // 正常状态背景
            : Drawable? = null
    private var loadingDrawable // loading图标
            : Drawable? = null
    private var loadingState // 当前loading状态
            = 0

    /**
     * Order matters: views must exist before they are found, and attributes must be read before
     * applyStyle and setState use them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.areaLayoutRes03, this)

        container = findViewById(R.id.areaIdRes18)
        progressBar = findViewById(R.id.areaIdRes24)
        textView = findViewById(R.id.areaIdRes08)

        // 读取自定义属性
        readAttributes(context, attrs)
        applyStyle()
        setState(loadingState)
    }

    // 应用样式
    private fun applyStyle() {
        textView?.setTextColor(textColor)
        // An empty or missing text attribute keeps whatever text the inflated layout defines.
        if (!TextUtils.isEmpty(buttonText)) {
            textView?.text = buttonText
        }

        if (loadingDrawable != null) {
            progressBar?.indeterminateDrawable = loadingDrawable
        }
    }

    // 读取XML属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(
            attrs,
            com.calverex.smart.uispecs.R.styleable.LoadingButton
        )

        buttonText = array.getString(com.calverex.smart.uispecs.R.styleable.attrIdsTenWindow)

        textColor = AttrReader.getColor(
            array,
            com.calverex.smart.uispecs.R.styleable.attrIdsElevenHeaderRow,
            ContextCompat.getColor(context, com.calverex.smart.uispecs.R.color.defaultButtonTextColor)
        )

        normalBackground = AttrReader.getDrawable(
            array,
            com.calverex.smart.uispecs.R.styleable.attrIdsSingleLane
        )
        // Without a background attribute the stock button selector is used; the loading icon below
        // falls back the same way to a white rotating drawable.
        if (normalBackground == null) {
            normalBackground = ContextCompat.getDrawable(
                context,
                com.calverex.smart.uispecs.R.drawable.uispecs_selector_button
            )
        }

        loadingDrawable = AttrReader.getDrawable(
            array,
            com.calverex.smart.uispecs.R.styleable.attrIdsSingleSlot
        )
        if (loadingDrawable == null) {
            loadingDrawable = ContextCompat.getDrawable(
                context,
                com.calverex.smart.uispecs.R.drawable.uispecs_rotate_loading_white
            )
        }

        // The starting state comes from XML and defaults to 0, normal.
        loadingState =
            array.getInt(com.calverex.smart.uispecs.R.styleable.attrIdsTwentySevenSearchBar, 0)

        // The TypedArray must be recycled once all values are read.
        array.recycle()
    }

    // 设置状态：0 正常，1 加载中，2 禁用
    private fun setState(state: Int) {
        loadingState = state

        when (state) {
            0 -> {
                setAlpha(1.0f)
                progressBar?.visibility = GONE
                isClickable = true
                container?.background = normalBackground
            }

            1 -> {
                setAlpha(1.0f)
                progressBar?.visibility = VISIBLE
                isClickable = false
                container?.background = normalBackground
            }

            // Disabled dims the whole button to 20% alpha and keeps whatever background was last
            // set.
            2 -> {
                setAlpha(0.2f)
                progressBar?.visibility = GONE
                isClickable = false
            }
        }
    }

    /**
     * Clickable and enabled are read from the first child, the view added by inflation, falling
     * back to this frame only when it has no children.
     */
    override fun isClickable(): Boolean {
        val child = getChildAt(0)
        return child?.isClickable ?: super.isClickable()
    }

    override fun isEnabled(): Boolean {
        val child = getChildAt(0)
        return child?.isEnabled ?: super.isEnabled()
    }

    override fun setClickable(clickable: Boolean) {
        val child = getChildAt(0)
        if (child != null) {
            child.isClickable = clickable
        } else {
            super.setClickable(clickable)
        }
    }

    /**
     * Only the child's enabled flag changes; this frame's own flag stays as it was, and the state
     * switches to normal or disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        val child = getChildAt(0)
        child?.isEnabled = enabled
        if (enabled) {
            setState(0)
        } else {
            setState(2)
        }
    }

    // 对外方法：设置按钮点击监听器 - 重写setOnClickListener方法
    override fun setOnClickListener(listener: OnClickListener?) {
        val child = getChildAt(0)
        if (child != null) {
            child.setOnClickListener(listener)
        } else {
            super.setOnClickListener(listener)
        }
    }

    // 对外方法：设置按钮文字
    fun setText(text: String?) {
        // Stored in buttonText but not re-applied later, since applyStyle only runs in init.
        this.buttonText = text
        textView?.text = text
    }

    // 对外方法：控制加载状态
    fun setLoading(isLoading: Boolean) {
        // Ending loading returns to disabled when the child is disabled, so setEnabled(false),
        // then setLoading(true) and setLoading(false), leaves the button dimmed.
        if (isLoading) {
            setState(1)
        } else {
            if (!isEnabled()) {
                setState(2)
            } else {
                setState(0)
            }
        }
    }
}
