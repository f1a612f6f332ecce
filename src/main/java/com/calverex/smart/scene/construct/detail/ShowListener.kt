/*
 * Focuses a holder's edit text when a dialog appears and then asks the input method to show the
 * soft keyboard for it. The delayed post means the keyboard request runs after onShow returns,
 * using the activity only to look up the input method service.
 */
package com.calverex.smart.scene.construct.detail

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.calverex.smart.widget.ThingEditText
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import unnamed.EditTextHolder

class ShowListener(
    private val holder: EditTextHolder,
    private val activity: SceneDetailActivity
) : IThingCommonDialog.OnShowListener {

    override fun onShow(dialog: IThingCommonDialog) {
        // If the holder's view has no edit text, nothing is focused and no keyboard is requested.
        holder.view.getEditText()?.let { editText ->
            editText.requestFocus()
            // The keyboard is shown only after the dialog has settled
            editText.postDelayed({ showKeyboard(activity, editText) }, 50)
        }
    }

    companion object {
        private fun showKeyboard(activity: SceneDetailActivity, editText: ThingEditText) {
            // The safe cast yields null when the service is missing or of another type, and then
            // showSoftInput is simply skipped.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, 0)
        }
    }
}
