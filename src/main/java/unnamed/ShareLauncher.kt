/*
 * Runs a TikTok share from an activity. share asks for storage permissions, reads the client key,
 * and stores a new ShareApi and ShareViewModel in this singleton's fields. It then publishes
 * through the view model and passes any response parsed from the activity intent to the callback
 * as a mapped code. handleIntent reports a response and returns false when no TikTok app is found.
 * release clears the stored api and view model. The response handling depends on share having set
 * shareApi first.
 */
package unnamed

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.calverex.share.api.ShareInternationalCallback
import com.calverex.thingsmart.rn_share_api.InternationalShareInfo
import com.tiktok.open.sdk.share.ShareApi

object ShareLauncher {
    /**
     * Set by share and cleared by release. While it is null, handleShareResponse reports nothing
     * because the parse call yields null.
     */
    private var shareApi: ShareApi? = null
    private var shareViewModel: ShareViewModel? = null
    /**
     * Assigned on every share before registerShareContext reads it. Reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientKey: String

    @JvmStatic
    fun initShare(activity: Activity){
    }


    @JvmStatic
    fun release(){
        shareApi = null
        shareViewModel = null
    }

    @JvmStatic
    fun handleIntent(
        activity: Activity,
        callback: ShareInternationalCallback?
    ):Boolean{
        val isInstall = TikTokAppChecker.isAnyAppInstalled(activity)
        // With no app found, any response in the intent still reaches a non-null callback and the
        // result is false. Otherwise it returns true without touching the callback.
        if(!isInstall){
            if(callback != null){
                handleShareResponse(activity,callback)
            }
            return false
        }
        return true
    }

    /**
     * Shares content with a channel using the provided share information.
     *
     * @param activity An AppCompatActivity instance used to get application context and launch related logic.
     * @param shareInfoWrapper Contains share information such as the target URL and content type.
     * @param callback A function to handle the response from the share operation.
     */
    @JvmStatic
    fun share(
        activity: AppCompatActivity,
        shareInfoWrapper: InternationalShareInfo,
        callback: ShareInternationalCallback
    ) {
        // The permission request is asynchronous, so the share continues without waiting for the
        // user's answer.
        requestStoragePermissions(activity)
        // The flag comes from the launching intent's extras and is false when absent.
        val isSharingImage = activity.intent.getBooleanExtra("is_sharing_image", false)
        clientKey = FeatureSwitch.getString("tiktokClientKey", "")
        // The view model gets a one-element list holding only the target URL.
        val linkList = ArrayList<String>().apply {
            add(shareInfoWrapper.targetUrl)
        }
        "shareInfoWrapper: ${shareInfoWrapper.platformType}, ${shareInfoWrapper.targetUrl}, ${shareInfoWrapper.contentType.toInt()}"
        val api = ShareApi(activity)
        shareApi = api
        // ViewModelProvider returns the instance already scoped to this activity if one exists.
        // The factory, with its new api, flag and links, is used only the first time.
        shareViewModel = ViewModelProvider(
            activity,
            ShareViewModel.Factory(api, isSharingImage, linkList)
        )[ShareViewModel::class.java]
        "shareApi: $shareApi + shareViewModel: $shareViewModel"
        registerShareContext(activity, callback)
    }

    private fun requestStoragePermissions(activity: Activity) {
        // Below API 33 the legacy read/write storage pair is requested. From 33 on, the three
        // media permissions are requested instead, all under request code 101.
        val permissions = (if (Build.VERSION.SDK_INT < 33) {
            arrayOf(
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                READ_MEDIA_IMAGES,
                READ_MEDIA_AUDIO,
                READ_MEDIA_VIDEO
            )
        })
        ActivityCompat.requestPermissions(activity, permissions, 101)
    }

    private fun registerShareContext(activity: Activity, callback: ShareInternationalCallback) {
        // The third argument is the package name, a dot, and the activity's simple class name. The
        // call is skipped when the view model is null.
        shareViewModel?.publish(
            clientKey,
            activity.packageName,
            "${activity.packageName}.${activity::class.simpleName}"
        )
        handleShareResponse(activity,callback)
    }

    private fun handleShareResponse(activity: Activity, callback: ShareInternationalCallback){
        // Parses the activity's current intent. When no response results, the callback is never
        // called.
        val resp = shareApi?.parseResponse(activity.intent)
        if(resp != null){
            "handleShareResponse errorCode:${resp.errorCode},errorMsg:${resp.errorMsg},isSuccess${resp.isSuccess},state${resp.state}"
            val mapError = mapErrorCode(resp.errorCode)
            "handleShareResponse mapErrorCode:$mapError"
            callback.callback(mapError, resp.errorMsg)
        }
    }

    private fun mapErrorCode(errorCode: Int) : Int {
        // Maps 0 to 0 and -3 to 1. Every other code maps to 2, so -2 also becomes 2.
        return when(errorCode){
            0 -> {
                0
            }
            -3 -> {
                1
            }
            else -> {
                2
            }
        }
    }

}
