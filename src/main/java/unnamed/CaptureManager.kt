package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import java.lang.ref.WeakReference

/**
 * Looks after the scanner page while the camera runs: the page closes itself after five minutes
 * without a code, and a code read is felt as a short vibration (where the app may vibrate).
 */
class CaptureManager(private val activity: Activity) {
    private val handler = Handler(Looper.getMainLooper())
    private val closeIdlePage = WeakReference(activity).let { ref ->
        Runnable { ref.get()?.let { if (!it.isFinishing) it.finish() } }
    }

    fun onCameraReady() {
        handler.removeCallbacks(closeIdlePage)
        handler.postDelayed(closeIdlePage, INACTIVITY_MS)
    }

    fun onDecoded() {
        handler.removeCallbacks(closeIdlePage)
        if (activity.checkSelfPermission(android.Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            @Suppress("DEPRECATION")
            (activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATE_MS)
        }
    }

    private companion object {
        const val INACTIVITY_MS = 5 * 60 * 1000L
        const val VIBRATE_MS = 200L
    }
}
