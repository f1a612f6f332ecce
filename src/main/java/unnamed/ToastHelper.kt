package unnamed

import android.content.Context

/**
 * Both methods behave the same and drop null messages silently.
 */
object ToastHelper {

    fun showToast(context: Context, msg: String?) {
        if (msg != null)
            ToastUtils2.showShort(context, msg)
    }

    fun showMessage(context: Context, msg: String?) {
        if (msg != null)
            ToastUtils2.showShort(context, msg)
    }
}
