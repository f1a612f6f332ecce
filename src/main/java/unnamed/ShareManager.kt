package unnamed

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.calverex.share.api.ShareInternationalCallback
import com.calverex.thingsmart.rn_share_api.InternationalShareInfo

/**
 * The share platforms set up for the app (each with its config, e.g. TikTok's client key), and
 * sharing to TikTok through [ShareLauncher].
 */
class ShareManager private constructor() {

    private val configs = HashMap<SharePlatformType, String>()

    fun setup(activity: Activity, platformConfigs: Map<SharePlatformType, String>?) {
        configs.clear()
        if (platformConfigs != null) configs.putAll(platformConfigs)
        ShareLauncher.initShare(activity)
    }

    fun getConfig(platform: SharePlatformType): String? = configs[platform]

    /** Whether the platform's app (TikTok when none is named) is installed. */
    fun isInstalled(context: Context, platform: SharePlatformType?): Boolean = when (platform ?: SharePlatformType.TIKTOK) {
        SharePlatformType.TIKTOK -> TikTokAppChecker.isAnyAppInstalled(context)
        SharePlatformType.OTHER -> true
    }

    fun shareTiktok(activity: AppCompatActivity, shareInfo: InternationalShareInfo, callback: ShareInternationalCallback) {
        if (!TikTokAppChecker.isAnyAppInstalled(activity)) {
            callback.callback(2, "tiktok not installed")
            return
        }
        ShareLauncher.share(activity, shareInfo, callback)
    }

    companion object {
        private val shared by lazy { ShareManager() }

        @JvmStatic
        fun getInstance(): ShareManager = shared
    }
}
