/*
 * Drives one clip's playback for the audio message page. On the first tap, togglePlay makes and
 * prepares a MediaPlayer, and later taps pause or resume it. While the clip plays, a main-thread
 * tick reports duration and position to the view every 500 ms. The prepared flag tracks whether
 * the player may be started, sought or queried, and release clears both the player and that flag,
 * so the next tap starts over. onDestroy drops the view so later callbacks change nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The audio page's presenter: plays the message's clip (the phone's media player streams its
 * address), pauses and resumes it, seeks, tells the page its duration and position ("duration",
 * "progress", milliseconds) every half second while it plays, and removes the message.
 */
public class AudioMessagePresenter {
    private ICameraAudioView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    /**
     * Reports once, then reposts itself only while the player is playing, so a pause or the clip's
     * end stops the loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            report();
            if (player != null && player.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    /** The camera the clip is of. */
    private String devId;

    public AudioMessagePresenter(Context context, String devId, ICameraAudioView view, String playUrl, String encryptKey) {
        this.view = view;
        this.devId = devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /** Starts the clip (prepared on the first tap), or pauses or resumes it. */
    public void togglePlay(String playUrl, String encryptKey) {
        if (player == null) {
            player = new MediaPlayer();
            // Playback starts on its own once preparation ends, as prepareAsync returns before the
            // clip is ready.
            player.setOnPreparedListener(mp -> {
                prepared = true;
                start();
            });
            player.setOnCompletionListener(mp -> {
                report();
                if (view != null) view.showLoadingView();
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // after it.
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                if (view != null) view.showLoadingView();
                return true;
            });
            try {
                player.setDataSource(playUrl);
                player.prepareAsync();
            } catch (Exception e) {
                CameraLogger.error("AudioMessagePresenter", "clip " + playUrl + ": " + e);
                // Releasing here clears the player, so the next tap builds a new one and tries
                // again.
                release();
                if (view != null) view.showLoadingView();
            }
            return;
        }
        // Taps while the clip is still preparing are ignored.
        if (!prepared) return;
        if (player.isPlaying()) pause();
        else start();
    }

    private void start() {
        player.start();
        if (view != null) view.hideLoadingView();
        handler.post(tick);
    }

    private void pause() {
        player.pause();
        handler.removeCallbacks(tick);
        if (view != null) view.showLoadingView();
    }

    private void report() {
        // Duration and position are only asked of a prepared player, and nothing is reported once
        // the view is gone.
        if (player == null || !prepared || view == null) return;
        Map<String, Long> info = new HashMap<>();
        info.put("duration", (long) player.getDuration());
        info.put("progress", (long) player.getCurrentPosition());
        view.updateVideoFrameInfo(info);
    }

    public void seekTo(int progress) {
        if (player != null && prepared) {
            player.seekTo(progress);
            report();
        }
    }

    public void deleteMessages(List<String> ids) {
        MessagePresenter.delete(ids, () -> {
            // On success the page drops the message of the first id only.
            if (view != null) view.deleteMessage(ids.get(0));
        }, () -> {
            if (view != null) view.showMessageToast();
        });
    }

    public void onPause() {
        if (player != null && prepared && player.isPlaying()) pause();
    }

    /** Shows the clip's position again. */
    public void onResume() {
        report();
    }

    private void release() {
        // The tick is removed first so it does not query a released player.
        handler.removeCallbacks(tick);
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    public void onDestroy() {
        release();
        view = null;
    }
}
