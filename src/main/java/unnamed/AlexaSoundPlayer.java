/*
 * Plays the Alexa start, stop and error cues from raw resources, creating one MediaPlayer per cue.
 * A flag set when the start cue begins gates the stop and error cues. Each successful start
 * therefore allows at most one of them until playStartSound runs again, and resetState clears the
 * flag without any sound.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.calverex.smart.alexa.speech.R;
import com.calverex.smart.android.common.utils.L;

/**
 * @file ：AlexaSoundPlayer.java
 * @function ：Alexa语音播报器，主要用于播放Alexa相关的音频，如开始语音、停止语音以及错误语音等。
 */
public class AlexaSoundPlayer {
    /**
     * True between a successful start cue and the next stop, error or reset call.
     */
    private boolean isPlaying = false;
    /**
     * Read once when the player is built, so ServiceLocator must already hold the application
     * context.
     */
    private final Context context = ServiceLocator.getApplicationContext();

    private final int startSoundRes = R.raw.alexa_start;
    private final int stopSoundRes = R.raw.alexa_stop;
    private final int errorSoundRes = R.raw.alexa_error;

    /**
     * 释放播放器资源
     *
     * @param mediaPlayer 播放器实例
     */
    private static void releasePlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * 播放指定音频资源
     *
     * @param resId 音频资源ID
     * @return 是否播放成功
     */
    private boolean playSound(@RawRes int resId) {
        // create returns null when the resource can't be prepared, and the caller then gets false.
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            return false;
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Each player frees itself when its cue ends, so no reference to it is kept here.
        player.setOnCompletionListener(AlexaSoundPlayer::releasePlayer);
        player.start();
        return true;
    }

    /**
     * 播放错误提示音
     */
    public void playErrorSound() {
        if (isPlaying) {
            isPlaying = false;
            L.i("alexa-speech", "playErrorSound");
            // The flag is cleared before playing, and a failed playback is not reported.
            playSound(errorSoundRes);
        }
    }

    /**
     * 播放开始语音提示音
     */
    public void playStartSound() {
        // The flag is set only if the player was created, so a failed start cue also suppresses
        // the later stop or error cue.
        if (playSound(startSoundRes)) {
            isPlaying = true;
            L.i("alexa-speech", "playStartSoundAndSleep");
        }
    }

    /**
     * 尝试播放停止提示音
     */
    public void playStopSound() {
        if (isPlaying) {
            isPlaying = false;
            L.i("alexa-speech", "playStopSound");
            playSound(stopSoundRes);
        }
    }

    /**
     * 重置播放器状态，使其不处于播放中状态
     */
    public void resetState() {
        isPlaying = false;
    }
}
