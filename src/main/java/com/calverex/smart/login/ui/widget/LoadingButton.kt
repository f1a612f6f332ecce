/*
 * Shows a button with text, a trailing icon and a progress spinner, inflating one of two layouts
 * according to the login style. Construction reads the styled attributes into fields, applies the
 * text, color and spinner drawable, then calls setState with the state attribute. setState maps 0,
 * 1 and 2 to the normal, loading and disabled looks, and setLoading and setEnabled are the public
 * paths into it. Clickable, enabled and click-listener calls are forwarded to the first child
 * view, so the inflated content holds those flags rather than this frame.
 */
package com.calverex.smart.login.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.login.R
import com.calverex.smart.uispecs.R.color
import com.calverex.smart.uispecs.R.drawable
import com.calverex.smart.uispecs.R.styleable
import unnamed.AttrReader
import unnamed.LoginStyle
import unnamed.LoginStyleConfig

/**
 * Loading 状态的 button
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private var loadingDrawable: Drawable? = null
    private var text: String? = null
    private var state: Int = 0 //0 normal, 1 loading, 2 disabled
    private var textColor: Int = 0
    private var backgroundDrawable: Drawable? = null

    private val container: ViewGroup?
    private val progressBar: ProgressBar?
    private val textView: TextView?
    private val icon: ImageView?

    init {

        val layout = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN3 -> {
                R.layout.layout_loading_button_3
            }

            else -> {
                R.layout.layout_loading_button
            }
        }
        LayoutInflater.from(context).inflate(layout, this)
        container = findViewById(R.id.fl_container)
        progressBar = findViewById(R.id.progressbar)
        textView = findViewById(R.id.tv)
        icon = findViewById(R.id.icon)


        // The order matters: the views must already be found, and the fields must be read before
        // applyAttributes and setState use them.
        readAttributes(context, attrs)
        applyAttributes()

        setState(state)
    }

    private fun applyAttributes() {
        textView?.setTextColor(textColor)
        // An empty or absent btn_text leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(text)) {
            textView?.text = text
        }
        if (loadingDrawable != null) {
            progressBar?.indeterminateDrawable = loadingDrawable
        }
    }

    @SuppressLint("Recycle")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Each drawable and the text color fall back to a uispecs default when the attribute is
        // missing, and btn_state defaults to 0, the normal state.
        val ta = context.obtainStyledAttributes(attrs, styleable.LoadingButton)
        text = ta.getString(styleable.LoadingButton_btn_text)
        textColor = AttrReader.getColor(ta, styleable.LoadingButton_btn_text_color, ContextCompat.getColor(context, color.btn_text))

        backgroundDrawable = AttrReader.getDrawable(ta, styleable.LoadingButton_btn_background)
            ?: ContextCompat.getDrawable(
                context,
                drawable.uispecs_selector_button
            )
        loadingDrawable = AttrReader.getDrawable(ta, styleable.LoadingButton_btn_loading)
            ?: ContextCompat.getDrawable(
                context,
                drawable.uispecs_rotate_loading_white
            )

        state = ta.getInt(styleable.LoadingButton_btn_state, 0)
        ta.recycle()

    }

    private fun setState(state: Int) {

        this.state = state

        // The isClickable assignments here go through the overridden setClickable, so they change
        // the first child. State 2 keeps whatever container background was set before.
        when (state) {
            0 -> {
                alpha = 1f
                progressBar?.visibility = GONE
                isClickable = true
                container?.background = backgroundDrawable
                icon?.visibility = VISIBLE
            }
            1 -> {
                alpha = 1f
                progressBar?.visibility = VISIBLE
                isClickable = false
                container?.background = backgroundDrawable
                icon?.visibility = GONE
            }
            2 -> {
                alpha = 0.2f
                progressBar?.visibility = GONE
                isClickable = false
                icon?.visibility = VISIBLE
            }
        }
    }

    /**
     * Only the LOGIN3 layout uses the icon this way, and in other styles the call does nothing.
     * Type 1 selects the complete icon, and every other value selects the next icon.
     */
    fun setButtonType(buttonType: Int) {
        if (LoginStyleConfig.style != LoginStyle.LOGIN3) {
            return
        }
        when (buttonType) {
            1 -> {
                icon?.setImageResource(R.drawable.login_button_complete)
            }

            else -> {
                icon?.setImageResource(R.drawable.login_button_next)
            }
        }
    }
    fun setLoading(loading: Boolean) {
        if (loading) {
            setState(1)
        } else {
            // Ending loading restores the state from the child's enabled flag: disabled gives
            // state 2 and enabled gives state 0.
            if (!isEnabled) {
                setState(2)
            } else {
                setState(0)
            }
        }
    }

    fun setText(text: String?) {
        this.text = text
        textView?.text = text
    }


    /**
     * Before inflation there is no child, so this override and the ones below fall back to
     * FrameLayout's own behaviour.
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
     * Enabling always resets to state 0, so calling setEnabled(true) during loading hides the
     * spinner.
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

    override fun setOnClickListener(l: OnClickListener?) {
        val child = getChildAt(0)
        // The elvis fallback only runs when there is no child, because setOnClickListener on a
        // child returns Unit, not null.
        child?.setOnClickListener(l) ?: super.setOnClickListener(l)
    }

    companion object
}
