/*
 * Presents a list of options in a platform AlertDialog behind the common action-sheet interface.
 * Builder gathers cancelability, the option labels with their select listener and an optional
 * cancel button; show builds the dialog, displays it and returns the sheet. Every listener
 * receives that sheet, so it can tell sheets apart or dismiss one.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet

/** An action sheet: its options in a list; a pick tells the listener and closes it. */
class ActionSheetDialog private constructor(private val dialog: AlertDialog) : IThingCommonActionSheet {
    /**
     * Closing the sheet closes the wrapped dialog; a pick or the cancel button closes it through
     * the dialog itself.
     */
    override fun dismiss() = dialog.dismiss()

    class Builder(private val context: Context) {
        private var cancelable = true
        private var items: List<CharSequence> = emptyList()
        private var listener: IThingCommonActionSheet.OnSelectListener? = null
        private var cancelText: CharSequence? = null
        private var cancelListener: IThingCommonActionSheet.OnCancelListener? = null

        // False stops a back press or an outside tap from closing the sheet; when true, such a
        // close does not reach cancelListener, which only the cancel button calls.
        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setItems(items: List<CharSequence>, listener: IThingCommonActionSheet.OnSelectListener?): Builder = apply {
            this.items = items
            this.listener = listener
        }

        fun setOptions(items: List<CharSequence>, listener: IThingCommonActionSheet.OnSelectListener?): Builder = setItems(items, listener)

        /** A cancel button under the options: it closes the sheet and tells [listener]. */
        fun setCancelButton(text: CharSequence, listener: IThingCommonActionSheet.OnCancelListener?): Builder = apply {
            cancelText = text
            cancelListener = listener
        }

        fun show(): ActionSheetDialog {
            // Declared before the dialog because the click lambdas capture it; it is assigned
            // before show, so no pick or cancel tap can read it unset.
            lateinit var sheet: ActionSheetDialog
            val dialog = AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setItems(items.toTypedArray()) { _, which -> listener?.onSelect(sheet, which, items[which]) }
                .apply { cancelText?.let { setNegativeButton(it) { _, _ -> cancelListener?.onCancel(sheet) } } }
                .create()
            sheet = ActionSheetDialog(dialog)
            dialog.show()
            return sheet
        }
    }
}

