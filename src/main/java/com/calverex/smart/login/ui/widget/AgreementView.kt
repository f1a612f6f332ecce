/*
 * Shows an agreement checkbox beside a policy text whose link spans can be tapped, and keeps a
 * checked flag in step with the checkbox. Setting text shows the view, or hides it when the text
 * is empty, and while hidden the checked getter reports true, so callers treat the agreement as
 * accepted. Changes from the checkbox, from a click on the surrounding row, or from assigning a
 * different checked value all pass through the checkbox listener, which updates the field and then
 * notifies onCheckedChangeListener.
 */
package com.calverex.smart.login.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.calverex.smart.login.R
import unnamed.LoginStyle
import unnamed.LoginStyleConfig
import unnamed.LoginThemeUtils

/**
 * 政策列表入口
 */
class AgreementView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    private val dark = LoginThemeUtils.isDarkTheme(context)
    private val checkBox: CheckBox?
    private val textView: TextView?
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    /**
     * The field stores the last value, but the getter overrides it while the view is not VISIBLE.
     * For example, text "" gives GONE, and checked then reads true even after checked = false.
     */
    var checked:Boolean = false
        get() {
            if (visibility != View.VISIBLE) {
                return true
            }
            return field
        }
        set(value) {
            field = value
            checkBox?.apply {
                // The guard keeps a matching value from being written back to the checkbox. A
                // differing value fires the checkbox listener, which assigns checked again with
                // the same value and calls onCheckedChangeListener.
                if (isChecked != value) {
                    isChecked = value
                }
                // The background depends on three inputs: LOGIN3 or another style, the checked
                // state, and the dark theme, which only affects the unchecked image.
                val resId = when (LoginStyleConfig.style) {
                    LoginStyle.LOGIN3 -> {
                        if (value) {
                            R.drawable.login_checkbox_checked_3
                        } else {
                            if (dark) {
                                R.drawable.login_checkbox_unchecked_dark_3
                            } else {
                                R.drawable.login_checkbox_unchecked_light_3
                            }
                        }
                    }

                    else -> {
                        if (value) {
                            R.drawable.login_checkbox_checked
                        } else {
                            if (dark) {
                                R.drawable.login_checkbox_unchecked_dark
                            } else {
                                R.drawable.login_checkbox_unchecked_light
                            }
                        }
                    }
                }
                setBackgroundResource(resId)
            }
        }
    var text: CharSequence? = null
        set(value) {
            field = value
            visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            if (value.isNullOrEmpty()) return
            textView?.apply {
                val spannable = SpannableStringBuilder()
                spannable.append(value)
                setText(spannable)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_user_agreement, this)
        checkBox = findViewById(R.id.checkbox)
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            checked = isChecked
            onCheckedChangeListener?.invoke(isChecked)
        }

        findViewById<View?>(R.id.ll_parant_protocol)?.setOnClickListener {
            checkBox?.isChecked = !(checkBox?.isChecked ?: false)
        }

        textView = findViewById(R.id.tv)
        textView?.movementMethod = LinkMovementMethod.getInstance()
        text = null
        checked = false
    }
}
