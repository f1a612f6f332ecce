/*
 * Wraps an ExoPlayer instance behind the VideoPlayer interface. createPlayer must run first: until
 * then every call passes through a null-safe call and does nothing, and the position reads 0.
 * After that, setMediaPath loads one item, startPlayback attaches the state listener and turns on
 * looping, and play prepares the player whenever it is idle before starting it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.calverex.smart.thingsmart_videocutter.player.VideoPlayer

public class ExoVideoPlayer(private val context: Context) : VideoPlayer {
    private var player: SimpleExoPlayer? = null
    private var bufferMs = 250
    private var listener: Player.Listener = PlayerStateListener()

    override fun getCurrentPosition(): Int {
        // ExoPlayer reports milliseconds as a Long, and this narrows the value to Int.
        return player?.getCurrentPosition()?.toInt() ?: 0
    }

    override fun createPlayer() {
        player = SimpleExoPlayer.Builder(context).build()
    }

    override fun releasePlayer() {
        player?.release()
    }

    override fun play() {
        // The idle state covers both a newly loaded item and the state left by pausePlayer's stop,
        // so prepare runs again in either case.
        if (player?.getPlaybackState() == Player.STATE_IDLE) {
            player?.prepare()
        }
        player?.play()
    }
    override fun seekTo(timestamp: Long) {
        player?.seekTo(timestamp)
    }

    override fun setMediaPath(mediaPath: String) {
        val uri = Uri.parse(mediaPath)
        val mediaSource = MediaItem.fromUri(uri)

        player?.setMediaItem(mediaSource)
    }

    override fun bindView(playerView: PlayerView) {
        playerView.setPlayer(player)
    }

    override fun startPlayback() {
        player?.addListener(listener)
        // REPEAT_MODE_ALL restarts the media item list each time it reaches the end.
        player?.setRepeatMode(Player.REPEAT_MODE_ALL)
    }

    override fun pausePlayer() {
        player?.pause();
        player?.stop()
    }


    private class PlayerStateListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            "player state " + playbackState
        }
    }

    companion object
}
