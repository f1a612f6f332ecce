package unnamed

import android.content.Context
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean

/** The app's common configuration (its help addresses) from the user service, and opening one of them. */
object CommonConfigHelper {

    /** Hands the configuration to action when it comes; a refusal is logged only. */
    fun fetchCommonConfig(action: (CommonConfigBean) -> Unit) {
        queryCommonConfig(object : ICommonConfigCallback {
            override fun onSuccess(result: CommonConfigBean) = action(result)

            override fun onError(errorCode: String, errorMsg: String) {
                ActivatorLogger.error("common config failure", errorCode, errorMsg)
            }
        })
    }

    /** The address in the app's web page; none is not opened. */
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        WebNavigator.openUrl(context, url, null, false)
    }
}
