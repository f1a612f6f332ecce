package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import java.lang.ref.WeakReference

/**
 * A mini app's hold on the page it shows on: the page (weakly), the launch bundle and the web view
 * setup. The page's permission and activity results would go to the plug-ins waiting for them;
 * the plug-in runtime is not in the tree, so they are logged.
 */
class MiniAppActivityHelper(app: MiniApp) {
    private var activityRef: WeakReference<Activity>? = null
    private var contextRef: WeakReference<Context>? = null
    private var bundle: Bundle = Bundle()
    private val webViewConfig = WebViewConfig()
    private var lifecycleFlag = false
    private var visibleActivity: WeakReference<Activity>? = null

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        contextRef = WeakReference(activity)
    }

    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
        if (context is Activity) activityRef = WeakReference(context)
    }

    fun getActivity(): Activity? = activityRef?.get()

    fun getBundle(): Bundle = bundle

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle ?: Bundle()
    }

    fun getWebViewConfig(): WebViewConfig = webViewConfig

    fun setLifecycleFlag(flag: Boolean) {
        lifecycleFlag = flag
    }

    fun onActivityVisible(activity: Activity) {
        visibleActivity = WeakReference(activity)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, results: IntArray) {
        UniAppLog.debug("MiniAppActivityHelper", "permission result $requestCode")
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UniAppLog.debug("MiniAppActivityHelper", "activity result $requestCode $resultCode")
    }

    fun release() {
        activityRef = null
        contextRef = null
        visibleActivity = null
    }
}
