package unnamed;

import android.provider.Settings;

/**
 * The sound of a push notification type (the doorbell call is type 13). The app ships no sound
 * files of its own, so every type plays the phone's default notification sound.
 */
public final class PushSound {

    public final String medialFile;

    private PushSound(String medialFile) {
        this.medialFile = medialFile;
    }

    public static PushSound to(int type) {
        return new PushSound(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }
}
