/*
 * Collects a tip dialog, an optional confirm dialog and display flags in a Builder, then shows the
 * tip dialog with them. Builder.create() is the only way to get a builder, each setter returns it
 * for chaining, and build() hands that same builder to ViewChainBuilder, which reads its fields
 * only when show() runs, so setter calls made after build() still count.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * Shows the guide page's tip dialog, set up as the builder says; its button leads on to the
 * confirm dialog, which closes with it.
 */
class ViewChainBuilder private constructor(private val builder: Builder) {

    fun show(context: Context) {
        // Without a tip dialog show does nothing; the confirm dialog is never shown from here.
        val tip = builder.tipDialog ?: return
        val config = builder.tipDialogConfig
        // A TipDialogConfig's cancelable wins over the builder's flag, which is true unless set
        // and counts only when the config gives no value.
        tip.setCancelable(config?.cancelable ?: builder.cancelable)
        tip.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // Cancelling the tip dialog, by back key or by an outside tap where allowed, also
        // dismisses the confirm dialog.
        builder.confirmDialog?.let { confirm -> tip.setOnCancelListener { confirm.dismiss() } }
        tip.show()
        // The window changes come after show(); a dialog with no window skips them.
        tip.window?.let { window ->
            if (builder.fullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (!builder.showAnimation) {
                // Zero names no animation style, so the dialog appears and leaves without
                // animating.
                window.setWindowAnimations(0)
            }
        }
    }

    class Builder private constructor() {
        internal var tipDialog: PrivacyConfirmDialog? = null
        internal var tipDialogConfig: TipDialogConfig? = null
        internal var confirmDialog: ConfirmCancelDialog? = null
        internal var cancelable = true
        internal var canceledOnTouchOutside = true
        internal var fullScreen = false
        internal var showAnimation = true

        fun setTipDialog(dialog: PrivacyConfirmDialog?) = apply { tipDialog = dialog }
        fun setTipDialogConfig(config: TipDialogConfig?) = apply { tipDialogConfig = config }
        fun setConfirmDialog(dialog: ConfirmCancelDialog?) = apply { confirmDialog = dialog }
        fun setCancelable(value: Boolean) = apply { cancelable = value }
        fun setCanceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
        fun setFullScreen(value: Boolean) = apply { fullScreen = value }
        fun setShowAnimation(value: Boolean) = apply { showAnimation = value }
        fun build(): ViewChainBuilder = ViewChainBuilder(this)

        companion object {
            @JvmStatic
            fun create(): Builder = Builder()
        }
    }
}
