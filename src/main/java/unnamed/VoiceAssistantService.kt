package unnamed

import android.app.Activity
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/**
 * The voice assistants a home can be linked with (Alexa, Google Home). As the callers say, where the
 * assistant's support is there the user goes straight to the assistant, not to its web page: so a
 * check opens the assistant's app when it is on the phone (Alexa's, the package AppLinkChecker and
 * the Alexa link page name) and answers true; otherwise it fails and the caller opens the web page.
 * No line of the tree names Google Home's app, so that check always fails.
 */
class VoiceAssistantService private constructor() {

    fun checkEchoSupport(activity: Activity, homeId: String, callback: IThingResultCallback<Boolean>) {
        if (!AppLinkChecker.canOpen(activity)) {
            callback.onError("APP_NOT_INSTALLED", "$ALEXA_PACKAGE is not installed")
            return
        }
        activity.packageManager.getLaunchIntentForPackage(ALEXA_PACKAGE)?.let { activity.startActivity(it) }
        callback.onSuccess(true)
    }

    fun checkGoogleHomeSupport(activity: Activity, homeId: String, callback: IThingResultCallback<Boolean>) =
        callback.onError("APP_UNKNOWN", "no Google Home app is known")

    companion object {
        private const val ALEXA_PACKAGE = "com.amazon.dee.app"

        private val shared by lazy { VoiceAssistantService() }

        @JvmStatic
        fun getInstance(): VoiceAssistantService = shared
    }
}
