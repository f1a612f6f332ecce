/*
 * Wraps the system audio service to control the music stream's volume and media playback, sending
 * each transport command as a key-down/key-up pair of media key events. play and togglePlayPause
 * then call scheduleRestore, which hands restoreMediaState to the executor when no music is active
 * and no attempt is already running. The restorePending flag is shared between the caller and that
 * worker thread. The worker waits, opens a player app, waits again and sends play/pause. The two
 * audio-mode methods switch routing through Bluetooth A2DP callbacks on SDK 31 and above, and
 * through the mode and speakerphone flags below that.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import java.io.File
import java.util.concurrent.ExecutorService

class MediaVolumeController {

    private val appContext: Context = ServiceLocator.getApplication()
    private val audioManager: AudioManager =
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val packageManager: PackageManager = appContext.packageManager
    /**
     * Used only by scheduleRestore; once it is shut down, no restore attempt is ever started.
     */
    private var executor: ExecutorService = ThreadPools.ioExecutor()

    // Set while a delayed attempt to resume playback is running
    private var restorePending: Boolean = false

    companion object {
        /**
         * A single controller is created on first access, under a lock, and shared by all callers.
         */
        val instance: MediaVolumeController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaVolumeController()
        }

        /**
         * Sends a press followed by a release, so receivers see one complete key press for the
         * code.
         */
        private fun sendKeyPress(audioManager: AudioManager, keyCode: Int) {
            audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        }

        /**
         * Runs on the executor thread and blocks it for about six seconds on the full path.
         * restorePending is cleared on each of its three return paths. If a wait is interrupted,
         * the stack trace is printed and the steps carry on.
         */
        private fun restoreMediaState(controller: MediaVolumeController) {
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Playback began during the wait, so nothing is launched and no key is sent.
            if (controller.audioManager.isMusicActive) {
                controller.restorePending = false
                return
            }
            if (!PlaybackGate.isEnabled()) {
                controller.restorePending = false
                return
            }
            // Launch the known player, or else the first app that handles audio
            val packageName = MusicReporter.getPlayerPackageName()
            // A failure to resolve or start the known player is caught and printed, and the method
            // still goes on to the play/pause key below.
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    val launchIntent = controller.packageManager.getLaunchIntentForPackage(packageName)
                    controller.appContext.startActivity(launchIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The typed view intent is used only to list activities that accept audio. The
                // first entry in the returned list is the one launched.
                val layoutFile = File("")
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    setDataAndType(Uri.fromFile(layoutFile), "audio/*")
                }
                val resolveInfos = controller.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // When no app matches, nothing is launched, but the play/pause key is still sent
                // after the second wait.
                if (resolveInfos.size > 0) {
                    try {
                        val resolveInfo = resolveInfos[0]
                        val audioPackageName = resolveInfo.activityInfo.packageName
                        val launchIntent = controller.packageManager.getLaunchIntentForPackage(audioPackageName)
                        controller.appContext.startActivity(launchIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The second wait gives the launched app time to start before it receives the key.
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            sendKeyPress(controller.audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            controller.restorePending = false
        }
    }

    fun getVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun volumeUp() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
    }

    fun volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
    }

    private fun scheduleRestore() {
        if (!audioManager.isMusicActive) {
            // restorePending is set before the task is submitted, so calls made while an attempt
            // runs start no second one. A shut-down executor returns without setting the flag.
            if (!restorePending) {
                if (executor.isShutdown()) {
                    return
                }
                restorePending = true
                executor.execute { restoreMediaState(this@MediaVolumeController) }
            }
        }
    }

    fun play() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY)
        // The music-active check runs right after the key is dispatched, not after playback has
        // had time to start.
        scheduleRestore()
    }

    fun pause() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    fun stop() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_STOP)
    }

    fun togglePlayPause() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        scheduleRestore()
    }

    fun skipNext() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    fun skipPrevious() {
        sendKeyPress(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    fun setNormalAudioMode() {
        if (Build.VERSION.SDK_INT >= 31) {
            // The playing state is taken before the A2DP change and compared with the state inside
            // the callback after an 850 ms wait.
            val isPlaying = audioManager.isMusicActive
            connectBluetoothA2dp(appContext) {
                try {
                    Thread.sleep(850)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // If the routing change altered playback, it is reverted. For example, if music
                // was playing and stopped after the switch, play() runs, and that can schedule a
                // restore. If music started instead, stop() is sent rather than pause.
                if (isPlaying != audioManager.isMusicActive) {
                    if (audioManager.isMusicActive) {
                        stop()
                    } else {
                        play()
                    }
                }
            }
        } else {
            // Below SDK 31, the audio service is looked up again by name and only used when it is
            // present. Normal mode turns the speakerphone off.
            val service = appContext.getSystemService("audio") as AudioManager?
            if (service != null) {
                service.mode = AudioManager.MODE_NORMAL
                service.isSpeakerphoneOn = false
            }
        }
    }

    fun setInCallAudioMode() {
        if (Build.VERSION.SDK_INT >= 31) {
            // Mirrors setNormalAudioMode: it disconnects A2DP and then applies the same 850 ms
            // wait and playback reversal.
            val isPlaying = audioManager.isMusicActive
            disconnectBluetoothA2dp(appContext) {
                try {
                    Thread.sleep(850)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (isPlaying != audioManager.isMusicActive) {
                    if (audioManager.isMusicActive) {
                        stop()
                    } else {
                        play()
                    }
                }
            }
        } else {
            val service = appContext.getSystemService("audio") as AudioManager?
            if (service != null) {
                // Below SDK 31, in-call routing uses communication mode with the speakerphone
                // turned on.
                service.mode = AudioManager.MODE_IN_COMMUNICATION
                service.isSpeakerphoneOn = true
            }
        }
    }

    fun isMusicPlaying(): Boolean {
        return audioManager.isMusicActive
    }
}
