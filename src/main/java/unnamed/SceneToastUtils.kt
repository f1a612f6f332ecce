package unnamed

import android.content.Context

/** The light scene pages' short messages to the user: a tip, and a save that went through. */
object SceneToastUtils {
    @JvmStatic
    fun showTip(context: Context?, messageRes: Int) = ToastUtil.show(context, messageRes)

    @JvmStatic
    fun showSuccess(context: Context?, messageRes: Int) = ToastUtil.show(context, messageRes)
}
