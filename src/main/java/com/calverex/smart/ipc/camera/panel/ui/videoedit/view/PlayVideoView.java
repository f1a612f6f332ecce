/*
 * Plays one video through an embedded VideoView and, separately, a looping background track
 * through its own MediaPlayer, with separate volumes for each. The constructor wires the prepare
 * and completion listeners, and progressTick reports progress to the page. The start, pause and
 * seek-bar methods each cancel or restart that tick, so that only one chain of progress updates
 * runs at a time.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The video editor's player: the edited video (the platform's VideoView) and, beside it, a background tune
 * (a MediaPlayer) that loops while it is on. The video's position is told every half second while it plays;
 * a drag on the page's seek bar pauses it and seeks.
 */
public class PlayVideoView extends FrameLayout {

    public interface OnAlbumVideoViewListener {
        void onPrepare();

        void onVideoStop();

        void onPlayFinish();

        void onPlayStateChanged(boolean isPlaying);

        /**
         * progressTick fills the second argument with the video's duration, not a buffer position.
         */
        void onProgressUpdate(int currentPosition, int bufferPosition);
    }

    private final VideoView videoView;
    /**
     * Captured in onPrepared and cleared by setVideoData, so volume changes made before the next
     * prepare only update videoVolume.
     */
    private MediaPlayer videoPlayer;
    private MediaPlayer overlayPlayer;
    private OnAlbumVideoViewListener listener;
    /**
     * Reapplied to each newly prepared video; only the left channel is stored, so prepare sets
     * both channels to it.
     */
    private float videoVolume = 1f;
    private float overlayVolume = 1f;
    /**
     * Set when a seek-bar drag begins on a playing video, so that only those drags resume playback
     * afterwards.
     */
    private boolean resumeAfterTouch;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
            // Reschedules only while playing, so ticks stop by themselves once the video pauses or
            // ends; a 10 s video yields about 20 updates.
            if (videoView.isPlaying()) postDelayed(this, 500L);
        }
    };

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            videoPlayer = mp;
            mp.setVolume(videoVolume, videoVolume);
            if (listener != null) listener.onPrepare();
            // Cancels any pending tick before posting, or two chains would run and updates would
            // double to one every 250 ms.
            removeCallbacks(progressTick);
            post(progressTick);
        });
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(progressTick);
            if (listener != null) {
                listener.onPlayStateChanged(false);
                listener.onPlayFinish();
            }
        });
    }

    public void setOnAlbumVideoViewListener(OnAlbumVideoViewListener listener) {
        this.listener = listener;
    }

    /** The video to play: a path or an address. */
    public void setVideoData(String url) {
        // A null URL is ignored and the current video stays loaded.
        if (url == null) return;
        videoPlayer = null;
        videoView.setVideoURI(Uri.parse(url));
    }

    public void startVideoWithUrl(String url) {
        // Stopping first releases the old playback and tells the listener onVideoStop before the
        // new URI is set.
        stopVideo();
        setVideoData(url);
        startVideo();
    }

    public void startVideo() {
        videoView.start();
        if (listener != null) listener.onPlayStateChanged(true);
        removeCallbacks(progressTick);
        post(progressTick);
    }

    public void resumeVideo() {
        startVideo();
    }

    public void pauseVideo() {
        videoView.pause();
        removeCallbacks(progressTick);
        if (listener != null) listener.onPlayStateChanged(false);
    }

    private void stopVideo() {
        removeCallbacks(progressTick);
        videoView.stopPlayback();
        if (listener != null) listener.onVideoStop();
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public void setVideoVolume(float left, float right) {
        videoVolume = left;
        if (videoPlayer != null) {
            try {
                // MediaPlayer throws here if it was already released.
                videoPlayer.setVolume(left, right);
            } catch (IllegalStateException ignored) {
                // the video's player was released (a new video is being prepared)
            }
        }
    }

    public void onStartTrackingTouch() {
        // A drag that starts on a paused video leaves it paused when the drag ends.
        resumeAfterTouch = videoView.isPlaying();
        if (resumeAfterTouch) pauseVideo();
    }

    public void onProgressChanged(int positionMs) {
        videoView.seekTo(positionMs);
    }

    public void onStopTrackingTouch() {
        if (resumeAfterTouch) startVideo();
        resumeAfterTouch = false;
    }

    /** Plays the background tune at the given path, looping. */
    public void startOverlayAudioWithUrl(String path) {
        // Any previous track is released first, so a null path just stops the background audio.
        releaseOverlayAudioPlayer();
        if (path == null) return;
        overlayPlayer = new MediaPlayer();
        try {
            overlayPlayer.setDataSource(path);
            overlayPlayer.setLooping(true);
            overlayPlayer.setVolume(overlayVolume, overlayVolume);
            // Playback starts only once the asynchronous prepare completes.
            overlayPlayer.setOnPreparedListener(MediaPlayer::start);
            overlayPlayer.prepareAsync();
        } catch (Exception e) {
            // On a bad path, overlayPlayer ends up null and later calls do nothing.
            releaseOverlayAudioPlayer();
        }
    }

    public boolean isOverlayAudioPlaying() {
        try {
            return overlayPlayer != null && overlayPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pauseOverlayAudio() {
        if (isOverlayAudioPlaying()) overlayPlayer.pause();
    }

    public void resumeOverlayAudio() {
        if (overlayPlayer == null) return;
        try {
            overlayPlayer.start();
        } catch (IllegalStateException ignored) {
            // not prepared yet: it starts once prepared
        }
    }

    public void stopOverlayAudio() {
        releaseOverlayAudioPlayer();
    }

    public void setOverlayAudioVolume(float left, float right) {
        // Stored so the next track started picks up this volume.
        overlayVolume = left;
        if (overlayPlayer != null) overlayPlayer.setVolume(left, right);
    }

    public void releaseOverlayAudioPlayer() {
        if (overlayPlayer != null) {
            overlayPlayer.release();
            // Nulled after release so that every other method sees no player.
            overlayPlayer = null;
        }
    }
}
