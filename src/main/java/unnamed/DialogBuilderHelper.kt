package unnamed

import android.app.Activity
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager

/** A plain dialog showing one content manager's view (the light scene steps' icon choice). */
object DialogBuilderHelper {
    @JvmStatic
    fun newBuilder(): Builder = Builder()

    class Builder {
        private var content: BaseDialogManager? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setContent(content: BaseDialogManager): Builder = apply { this.content = content }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder = apply { canceledOnTouchOutside = cancel }

        fun build(): Builder = this

        /** Shows the dialog over the activity, or nothing when it is finishing. */
        fun show(activity: Activity): DevInfoDialog? {
            if (activity.isFinishing) return null
            val dialog = DevInfoDialog(activity)
            content?.createView(dialog)?.let { dialog.setContentView(it) }
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.show()
            return dialog
        }
    }
}
