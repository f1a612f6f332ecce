/*
 * Hosts a verification code field that works in one of two modes, chosen by whether the style's
 * layout contains an InputView. With an InputView, the length, content and completion callbacks
 * come from it and are forwarded to inputCompleteListener. Without one, a plain EditText is set up
 * as a single-line numeric field limited to etNumber digits, with a clear button shown only while
 * it is focused and not empty. clear, requestInputFocus and inputContent work in either mode
 * through the shared editText reference.
 */
package com.calverex.smart.login.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.calverex.smart.base.R.dimen
import com.calverex.smart.login.R
import com.calverex.smart.theme.ThingTheme
import unnamed.LoginStyle
import unnamed.LoginStyleConfig

class VerifyCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs,defStyleAttr) {
    private var inputView: InputView? = null

    /**
     * Falls back to 6 digits when no InputView is present, and that value also sets the EditText
     * length filter.
     */
    val etNumber : Int
        get() = inputView?.etNumber ?: 6

    private var editText:EditText? = null
    private var clearContainer: ViewGroup? = null
    private var clearIcon: ImageView? = null
    var inputCompleteListener: InputView.InputCompleteListener? = null

    /**
     * Prefers the InputView's own content, and returns the EditText text only when there is no
     * InputView.
     */
    val inputContent: String?
        get() = inputView?.inputContent ?: text

    private val text: String?
        get() = editText?.text?.toString()

    init {
        val layout = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN2 -> {
                R.layout.layout_verify_code_view_2
            }
            LoginStyle.LOGIN3 -> {
                R.layout.layout_verify_code_view_3
            }
            else -> {
                R.layout.layout_verify_code_view
            }
        }
        LayoutInflater.from(context).inflate(layout, this)
        inputView = findViewById(R.id.input)
        // The local copy lets the compiler smart-cast the mutable property to non-null inside this
        // branch.
        val inputView = this.inputView
        if (inputView != null) {
            editText = inputView.editText
            inputView.setInputCompleteListener(object : InputView.InputCompleteListener{
                override fun onTextEntered() {
                    inputCompleteListener?.onTextEntered()
                }

                override fun onTextDeleted() {
                    inputCompleteListener?.onTextDeleted()
                }
            })
        } else {
            editText = findViewById(R.id.et_text)
            editText?.apply {
                // The vertical padding comes from a theme dimension and is converted with toInt
                // for setPadding.
                val padding = ThingTheme.getDimen(context, dimen.input_padding_vertical).toInt()
                setPadding(0, padding, 0, padding)
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(etNumber))
                background = null
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                inputType = InputType.TYPE_CLASS_NUMBER
                onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                    updateClearVisibility()
                }
                // Only onTextEntered is called in this mode, and nothing here calls onTextDeleted.
                addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        updateClearVisibility()
                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // onTextEntered fires on every change that leaves at least etNumber characters,
                            // not once. With the length filter, that means at exactly 6.
                            if (it.toString().length >= etNumber) {
                                inputCompleteListener?.onTextEntered()
                            }
                        }
                    }
                })
            }
            clearContainer = findViewById(R.id.fl_clear)
            clearContainer?.visibility = GONE
            clearIcon = findViewById(R.id.iv_clear)
            clearIcon?.setOnClickListener {
                // Clearing to empty runs afterTextChanged with length 0, so onTextEntered does not fire.
                setText("")
                updateClearVisibility()
            }
        }
    }

    /**
     * In InputView mode this clears the InputView and its editText. In the plain mode inputView is
     * null, so only the EditText is emptied.
     */
    fun clear() {
        inputView?.clearText()
        setText("")
    }

    fun requestInputFocus() {
        // The keyboard is requested only when the field actually took focus, and SHOW_IMPLICIT
        // leaves the input method free to decline.
        if (editText?.requestFocus() == true) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateClearVisibility() {
        // The clear button needs both focus and text: a focused field holding "12" shows it, while
        // lost focus or empty text hides it. In InputView mode clearContainer is null, so this
        // does nothing.
        clearContainer?.visibility = if (editText?.hasFocus() == true && !text.isNullOrEmpty()) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun setText(text: String?) {
        editText?.setText(text)
        updateClearVisibility()
    }
}
