/*
 * Rings for an incoming call and keeps the ringtone and a vibrating flag in the singleton, so that
 * stopRing can undo whatever startRing began. startRing stops any earlier ring first, so repeated
 * calls replace the sound and vibration instead of stacking them.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Vibrator

/** Rings the phone for an incoming call: the phone's ringtone and, when asked, its vibration, until stopRing. */
object CallManager {
    private var ringtone: Ringtone? = null
    private var vibrating = false

    @JvmStatic
    fun startRing(context: Context, ring: Boolean, vibrate: Boolean, source: CallSource) {
        stopRing(context)
        if (ring) {
            // If no ringtone can be resolved, this stays null and only vibration, if asked for,
            // runs.
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))?.also {
                it.audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                it.play()
            }
        }
        if (vibrate) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                // The pattern is no delay, then 1000 ms on and 1000 ms off; repeat index 0 loops
                // it until cancel.
                vibrator.vibrate(longArrayOf(0, 1000, 1000), 0)
                vibrating = true
            }
        }
    }

    @JvmStatic
    fun stopRing(context: Context) {
        ringtone?.stop()
        ringtone = null
        // The flag avoids cancelling a vibrator that this object never started.
        if (vibrating) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
            vibrating = false
        }
    }
}
