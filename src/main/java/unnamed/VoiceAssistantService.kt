package unnamed

import android.app.Activity
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/**
 * The voice assistants a home can be linked with (Alexa, Google Home). Where the assistant's app
 * is on the phone, it opens and the check succeeds; otherwise the check fails, and the caller opens
 * the assistant's web page instead.
 */
class VoiceAssistantService private constructor() {

    fun checkEchoSupport(activity: Activity, homeId: String, callback: IThingResultCallback<Boolean>) =
        openAssistant(activity, ALEXA_PACKAGE, callback)

    fun checkGoogleHomeSupport(activity: Activity, homeId: String, callback: IThingResultCallback<Boolean>) =
        openAssistant(activity, GOOGLE_HOME_PACKAGE, callback)

    private fun openAssistant(activity: Activity, packageName: String, callback: IThingResultCallback<Boolean>) {
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            callback.onError("APP_NOT_INSTALLED", "$packageName is not installed")
            return
        }
        activity.startActivity(intent)
        callback.onSuccess(true)
    }

    companion object {
        private const val ALEXA_PACKAGE = "com.amazon.dee.app"
        private const val GOOGLE_HOME_PACKAGE = "com.google.android.apps.chromecast.app"

        private val shared by lazy { VoiceAssistantService() }

        @JvmStatic
        fun getInstance(): VoiceAssistantService = shared
    }
}
