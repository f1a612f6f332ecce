/*
 * Two states for playback: playing or paused.
 */
package unnamed

enum class PlaybackState {
    PLAY,
    PAUSE
}
