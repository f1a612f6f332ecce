package com.calverex.smart.plugin.tunidlvideomanager.interfaces;

/**
 * The mini app's video player as its controls drive it: its play state (idle, playing, paused,
 * buffering while playing or paused), its window mode (normal, full screen, tiny window), sound and
 * position (in milliseconds).
 */
public interface IGZLVideoPlayer {
    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isNormal();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isMuted();

    void setMute(boolean mute);

    void start();

    void pause();

    void restart();

    void seekTo(int position);

    void enterFullScreen();

    void exitFullScreen();

    void exitTinyWindow();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();
}
