package com.calverex.smart.scene.construct.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.calverex.smart.scene.business.R
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import unnamed.ToastUtil

/** The scene name field's rules while typing. */
object SceneNameInput {
    /** The longest name a scene takes. */
    const val MAX_LENGTH = 60

    /**
     * Whether the field's name can be taken: a blank name or one over [MAX_LENGTH] characters is refused, said in the
     * alert when given, else in a toast.
     */
    fun isInputValid(context: Context, input: ThingCommonClearEditText, alert: TextView?): Boolean {
        val name = input.getEditTextContent()
        val error = when {
            name.isBlank() -> R.string.scene_name_empty
            name.length > MAX_LENGTH -> R.string.scene_name_too_long
            else -> return true
        }
        if (alert != null) {
            alert.text = context.getString(error)
            alert.visibility = View.VISIBLE
        } else {
            ToastUtil.showToast(context, context.getString(error))
        }
        return false
    }

    /**
     * Watches a name field: over [MAX_LENGTH] characters the alert (when given) says the name is too long; back within
     * it, the alert hides.
     */
    class NameWatcher(
        private val context: Context,
        private val input: ThingCommonClearEditText,
        private val alert: TextView?,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val alert = alert ?: return
            if ((s?.length ?: 0) > MAX_LENGTH) {
                alert.text = context.getString(R.string.scene_name_too_long)
                alert.visibility = View.VISIBLE
            } else {
                alert.visibility = View.GONE
            }
        }
    }
}
