package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Holds the Google sign-in's app key (the server client id; none is set in this build) and hands the
 * sign-in page's result to whoever is waiting for it, then closes the page.
 */
class GoogleLoginManager private constructor() {

    fun interface ResultListener {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /** No server client id is given anywhere in this build. */
    fun getGoogleAppKey(): String? = null

    @Volatile
    var resultListener: ResultListener? = null

    fun dispatchResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = resultListener
        resultListener = null
        listener?.onResult(requestCode, resultCode, data)
        activity.setResult(resultCode, data)
        activity.finish()
    }

    /** The page is gone: a caller still waiting (the page closed without a result) hears a cancel. */
    fun release() {
        val listener = resultListener
        resultListener = null
        listener?.onResult(0, Activity.RESULT_CANCELED, null)
    }

    companion object {
        private val INSTANCE = GoogleLoginManager()

        @JvmStatic
        fun getInstance(): GoogleLoginManager = INSTANCE
    }
}
