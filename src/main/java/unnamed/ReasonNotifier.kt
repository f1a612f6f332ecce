package unnamed

import android.content.Context

/** Tells why a mode was refused (ArmedHomeView: a reason that opens no settings), as a plain notice. */
object ReasonNotifier {
    fun show(context: Context, reason: String?) {
        ToastUtil.show(context, reason)
    }
}
