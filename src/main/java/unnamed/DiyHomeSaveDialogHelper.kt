/*
 * Drives a chain of dialogs for a switch. An input dialog asks for text. Confirming non-empty text
 * of at most 1000 characters sends it to the StatService in a map under "msg" and then opens a
 * confirm dialog. Cancelling instead passes the same lambdas to FamilyDialogUtils.p through
 * ConfirmCancelListener. The caller's confirm and cancel lambdas run only at the end of that
 * chain, and the nested classes adapt them to each dialog library's callback interface.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.text.TextUtils
import android.widget.CompoundButton
import com.calverex.smart.base.R
import com.calverex.smart.personal.setting.plug.R as PlugR
import com.calverex.smart.personal.setting.plug.cell.diyHome.utils.ContentBgPrefillInputManager
import com.calverex.smart.statapi.StatService
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

object DiyHomeSaveDialogHelper {
    /**
     * The button supplies the context for strings and the dialog, and is kept in
     * FamilySaveListener for the follow-up steps, which cast it to SwitchButton, so passing any
     * other CompoundButton makes that cast throw.
     */
    fun showSaveDialog(button: CompoundButton, confirm: () -> Unit, cancel: () -> Unit) {
        val ctx = button.context
        // Passes an empty default text and drops the returned Dialog.
        this.buildInputDialog(ctx, ctx.getString(PlugR.string.C), ctx.getString(PlugR.string.y), ctx.getString(PlugR.string.z), "", ctx.getString(R.string.S), ctx.getString(PlugR.string.n0), FamilySaveListener(button, confirm, cancel))
    }

    private fun showFamilyDialog(button: SwitchButton?, confirm: () -> Unit, cancel: () -> Unit) {
        if (button != null) {
            val ctx = button.context
            FamilyDialogUtils.p(ctx, if (ctx != null) ctx.getString(PlugR.string.D) else null, "", if (ctx != null) ctx.getString(com.calverex.smart.base.R.string.b2) else null, if (ctx != null) ctx.getString(com.calverex.smart.base.R.string.s) else null, false, ConfirmCancelListener(confirm, cancel))
        }
    }

    private fun buildConfirmDialog(button: SwitchButton?, confirm: () -> Unit, cancel: () -> Unit) {
        if (button != null) {
            val ctx = button.context
            // Back and outside touches do not cancel this dialog. Any dismissal runs cancel
            // through DismissListener, except the confirm button, whose listener removes the
            // dismiss listener before dismissing so that only confirm runs.
            ThingCommonDialog.Builder(ctx).setCancelable(false).setTitle(ctx.getString(PlugR.string.B)).setMessage(ctx.getString(PlugR.string.A)).setCancelButton(ctx.getString(com.calverex.smart.base.R.string.s)).setConfirmButton(ctx.getString(PlugR.string.E), ConfirmClickListener(confirm)).setCanceledOnTouchOutside(false).setContentGravity(1).setStyle(1).setShowClose(true).setOnDismissListener(DismissListener(cancel)).show()
        }
    }

    /**
     * Returns null and shows nothing unless ctx is an Activity or Service. The title area shows
     * both title and tips when both are set, shows the single non-empty one otherwise, and stays
     * null when both are empty. placeholder and defaultText must be non-null or the !! below
     * throws.
     */
    private fun buildInputDialog(ctx: Context?, title: String?, tips: String?, placeholder: String?, defaultText: String?, confirmTitle: String?, cancelTitle: String?, listener: FamilyDialogUtils.SaveListener?): Dialog? {
        var content: DialogContent? = null
        if (ctx != null) {
            if (ctx is Activity || ctx is Service) {
                if (!TextUtils.isEmpty(tips) || !TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(title)) {
                        content = TitleContentDialogContent(ctx, title, tips, true)
                    } else {
                        // 只有标题或提示之一时，显示非空的那个
                        val text = if (TextUtils.isEmpty(title)) tips else title
                        content = MessageDialogContent(ctx, text, true)
                    }
                }
                // The footer takes cancelTitle before confirmTitle, and its button callbacks reach
                // listener through SaveListenerAdapter.
                return ComposedDialog.Builder.create().setTitleContent(content).setContent(ContentBgPrefillInputManager(ctx, placeholder!!, defaultText!!)).setFooter(com.calverex.smart.uispecs.component.dialog.DialogFooter(ctx, cancelTitle, confirmTitle, SaveListenerAdapter(listener))).build().show(ctx)
            }
        }
        return null
    }

    class ConfirmClickListener(private val confirm: () -> Unit) : IThingCommonDialog.OnClickListener {
        override fun onClick(dialog: IThingCommonDialog, which: Int) {
            // Clearing the dismiss listener first keeps DismissListener from also running cancel
            // when the dismiss below fires.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
            this.confirm.invoke()
        }
    }

    class DismissListener(private val cancel: () -> Unit) : IThingCommonDialog.OnDismissListener {
        override fun onDismiss(dialog: IThingCommonDialog) {
            dialog.dismiss()
            this.cancel.invoke()
        }
    }

    class FamilySaveListener(private val button: CompoundButton, private val confirm: () -> Unit, private val cancel: () -> Unit) : FamilyDialogUtils.SaveListener {
        override fun onCancel() {
            showFamilyDialog(this.button as SwitchButton?, this.confirm, this.cancel)
        }

        override fun onConfirm(value: String?): Boolean {
            // Null, empty or over-length input returns false and opens nothing further; for
            // example, 1001 characters is rejected, while exactly 1000 passes.
            if (value == null || value == "" || value.length > 1000) {
                return false
            } else {
                // The service is found by class name; if it is absent, the event call is skipped
                // but the confirm dialog still opens.
                val statService = ServiceLocator.getInstance().findServiceByName(StatService::class.java.name) as StatService?
                val event = hashMapOf("msg" to value)
                statService?.N1("thing_4qfrm4n31y1rdrrrqgk5elmp1o9negd7", event)
                buildConfirmDialog(this.button as SwitchButton?, this.confirm, this.cancel)
                return true
            }
        }
    }

    class SaveListenerAdapter(private val listener: FamilyDialogUtils.SaveListener?) : BooleanConfirmAndCancelListener {
        override fun onCancel(obj: Any): Boolean {
            listener?.onCancel()
            return true
        }

        override fun onConfirm(obj: Any): Boolean {
            // obj must be a String or the cast throws; with no listener set, confirm reports true.
            return listener?.onConfirm(obj as String) ?: true
        }
    }

    class ConfirmCancelListener(private val confirm: () -> Unit, private val cancel: () -> Unit) : BooleanConfirmAndCancelListener {
        /**
         * Both callbacks return true after running the matching lambda.
         */
        override fun onCancel(obj: Any): Boolean {
            this.cancel.invoke()
            return true
        }

        override fun onConfirm(obj: Any): Boolean {
            this.confirm.invoke()
            return true
        }
    }
}
