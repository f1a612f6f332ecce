/*
 * Builds an input dialog on the content_bg_input_dialog layout that is prefilled with editName, or
 * shows the hint when editName is empty. Setup wires a text watcher, focuses the field and, 100 ms
 * later, asks the input method to show the keyboard. Every edit ends in refreshWarning, which
 * writes an empty or too-long tip into the warning view; getInputText runs the same check before
 * returning the text.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.utils

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager

class ContentBgPrefillInputManager(context: Context?, private val hint: String, editName: String) :
    BaseDialogManager(context, R.layout.content_bg_input_dialog, null) {

    /**
     * Read only once, during initViews, to choose between the prefill and the hint.
     */
    private var initialText: String = editName
    private var warningView: TextView? = null
    private var editText: EditText? = null
    private var textChangeListener: TextChangeListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        editText = rootView.findViewById<View>(R.id.content_input) as EditText
        warningView = rootView.findViewById<View>(R.id.content_warning) as TextView
        // All three callbacks forward to the listener, so one edit can report the text up to three
        // times, the first time with the text as it was before the change.
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                textChangeListener?.onTextChanged(s.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textChangeListener?.onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                textChangeListener?.onTextChanged(editText!!.text.toString())
                // The warning is refreshed only after the change, so it reflects the settled text.
                refreshWarning(editText!!.text.toString())
            }
        })
        editText!!.requestFocus()
        if (TextUtils.isEmpty(initialText)) {
            editText!!.setHint(hint)
        } else {
            editText!!.setText(initialText)
            // Puts the caret after the prefill, e.g. selection 4 for "Lamp", so typing appends.
            editText!!.setSelection(editText!!.text.toString().length)
        }
        // Both this lookup and the next need contextRef to still hold the context while the dialog
        // is being built.
        val handler = Handler(contextRef.get()!!.mainLooper)
        // The application context is taken now; the keyboard is shown after a short delay
        val applicationContext = contextRef.get()!!.applicationContext
        handler.postDelayed(
            { showKeyboardDelayed(applicationContext) },
            100
        )
    }

    /**
     * Checks run in order: "" gives the empty tip, more than 1000 characters gives the too-long
     * tip (1000 clears it, 1001 shows it), and anything else clears the warning.
     */
    private fun refreshWarning(s: String) {
        when {
            s == "" -> {
                warningView?.setText(R.string.content_empty_tip)
            }

            s.length > 1000 -> {
                warningView?.setText(R.string.content_too_long_tip)
            }

            else -> {
                warningView?.text = ""
            }
        }
    }

    /**
     * Refreshes the warning before returning, so a caller reading the text also gets a current
     * tip.
     */
    override fun getInputText(): Any {
        val s = editText!!.text.toString()
        refreshWarning(s)
        return s
    }

    /**
     * Does nothing if editText is null; flag 0 asks for no extra show behaviour.
     */
    fun showKeyboardDelayed(context: Context) {
        editText?.let {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, 0)
        }
    }

    interface TextChangeListener {
        fun onTextChanged(text: String?)
    }
}
