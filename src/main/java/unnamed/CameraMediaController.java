package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The phone's sound for a camera's call: a doorbell rings with the doorbell push sound (PushSound 13,
 * the call notification's), looping if asked, until stopped.
 */
public final class CameraMediaController {
    private static MediaPlayer player;

    private CameraMediaController() {
    }

    public static synchronized void startMedia(Context context, boolean loop, CameraStreamType type) {
        stopMedia(context);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            mp.setDataSource(context, Uri.parse(PushSound.to(13).medialFile));
            mp.setLooping(loop);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
            player = mp;
        } catch (Exception e) {
            mp.release();
            AppLogger.error("CameraMediaController", "ring failed: " + e);
        }
    }

    public static synchronized void stopMedia(Context context) {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
