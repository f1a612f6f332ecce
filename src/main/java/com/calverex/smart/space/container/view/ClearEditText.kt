/*
 * An EditText whose right-end icon follows focus: while unfocused it shows a default icon, while
 * focused it shows a clear icon if there is text and no icon if empty, and tapping the clear icon
 * empties the field. Text changes and focus changes both end in updateCompoundDrawables, which
 * reads the focused flag kept by the focus listener. When focus changes and the field is empty,
 * the stored default text is put back. Each text change is also forwarded to the textWatchers
 * list.
 */
package com.calverex.smart.space.container.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.calverex.smart.space.container.R
import unnamed.DrawableTint

class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var defaultDrawable: Drawable?
    private var clearDrawable: Drawable?
    private var focused = false
    private val tintColor = ContextCompat.getColor(context, com.calverex.smart.theme.R.color.v)
    private var defaultText: String? = null

    private val textWatchers = arrayListOf<TextWatcher>()

    init {
        defaultDrawable = ContextCompat.getDrawable(context, R.drawable.input_default_btn_drawable)?.let {
            // Both icons pass through DrawableTint.wrap and setTint with tintColor, so later
            // comparisons must use these wrapped instances.
            DrawableTint.wrap(it).also { wrapped -> DrawableTint.setTint(wrapped, tintColor) }
        }
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.input_clear_btn_drawable)?.let {
            DrawableTint.wrap(it).also { wrapped -> DrawableTint.setTint(wrapped, tintColor) }
        }

        // The view starts unfocused (focused is false), so the default icon is shown first.
        setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDrawable, null)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so while focused the clear icon appears with the first
                // character and goes away once the text is emptied.
                updateCompoundDrawables()
                notifyTextWatchers(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // focused must be set before updateCompoundDrawables, because that method chooses the icon
        // from it.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            focused = hasFocus
            updateCompoundDrawables()
            // Runs on both gaining and losing focus, so an emptied field gets defaultText back
            // either way.
            text.let {
                if (it.isNullOrEmpty()) {
                    setText(defaultText)
                }
            }
        }

        setOnTouchListener { v, event ->
            val right = compoundDrawables[2]
            if (event.action == MotionEvent.ACTION_UP) {
                // The identity check means a tap on the default icon never clears the text; only
                // the clear icon does.
                if (right != null && (right == clearDrawable)) {
                    // The hit zone runs from the icon's left edge to the view's right edge; for
                    // example width 500, paddingRight 20 and icon width 48 give x >= 432.
                    val rightIconRect =
                        width - paddingRight - right.bounds.width()

                    if (event.x >= rightIconRect) {
                        setText("")
                        // Returning true consumes the up event, so no other touch handling runs
                        // for it.
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    private fun updateCompoundDrawables() {
        if (focused) {
            showClearDrawable()
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDrawable, null)
        }
    }

    private fun notifyTextWatchers(s: CharSequence?, start: Int, before: Int, count: Int) {
        textWatchers.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    private fun showClearDrawable() {
        val right = if (text.isNullOrEmpty()) {
            null
        } else {
            clearDrawable
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }

    /**
     * Only stores the value; it is applied on the next focus change that finds the field empty.
     */
    fun setDefaultText(defaultText: String?) {
        if (this.defaultText != defaultText) {
            this.defaultText = defaultText

        }
    }

    fun getDefaultText() = defaultText


}
