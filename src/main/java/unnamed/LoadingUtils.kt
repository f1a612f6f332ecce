package unnamed

import android.content.Context

/** The light scene creation page's loading dialog (the app's one loading dialog). */
object LoadingUtils {
    @JvmStatic
    fun show(context: Context) = LoadingDialogHelper.show(context)

    @JvmStatic
    fun dismiss() = LoadingDialogHelper.dismiss()
}
