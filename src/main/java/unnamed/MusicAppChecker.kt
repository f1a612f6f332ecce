package unnamed

import android.content.pm.ApplicationInfo
import android.os.Build

/** Whether an installed app is a music app: the system files it under the audio category. */
object MusicAppChecker {
    @JvmStatic
    fun isMusicApp(packageName: String): Boolean {
        if (Build.VERSION.SDK_INT < 26) return false
        return try {
            ServiceLocator.getContext().packageManager.getApplicationInfo(packageName, 0).category ==
                ApplicationInfo.CATEGORY_AUDIO
        } catch (e: Exception) {
            false
        }
    }
}
