/*
 * Each call gets the AudioManager from the activity (a null activity gives none) and answers
 * through exactly one of its two callbacks. isMusicActive passes the boolean; sendCommand maps 1
 * to 4 onto media key codes and dispatches a key press.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.facebook.react.bridge.Callback;

/**
 * Controls the music another app plays, as the phone's media keys do: whether music plays, and the play (1),
 * pause (2), next (3) and previous (4) commands, sent as media key presses.
 */
public class ThirdMusicControlProxy {

    private static AudioManager audioManager(Activity activity) {
        return activity == null ? null : (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void isMusicActive(Activity activity, Callback success, Callback error) {
        AudioManager manager = audioManager(activity);
        if (manager == null) {
            error.invoke("no audio service");
            return;
        }
        success.invoke(manager.isMusicActive());
    }

    public void sendCommand(Activity activity, Callback success, Callback error, int command) {
        AudioManager manager = audioManager(activity);
        int keyCode;
        // Any other number, e.g. 5, leaves KEYCODE_UNKNOWN and is rejected below as "unknown
        // command 5".
        switch (command) {
            case 1:
                keyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
                break;
            case 2:
                keyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
                break;
            case 3:
                keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                break;
            case 4:
                keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                break;
            default:
                keyCode = KeyEvent.KEYCODE_UNKNOWN;
        }
        if (manager == null || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            // A missing audio service is reported first, even when the command is also unknown.
            error.invoke(manager == null ? "no audio service" : "unknown command " + command);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event with the same timestamp are sent, so receivers get a
        // full press rather than a key left down.
        manager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        manager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        success.invoke();
    }
}
