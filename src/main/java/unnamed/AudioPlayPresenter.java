package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceSetActivity;

/**
 * The doorbell voice choice page's presenter (DoorbellVoiceSetActivity): the voices of the doorbell's library
 * (VoiceMessagePresenter's, on the phone), playing one, and the voice in use, kept on the phone (no line tells
 * how the choice reaches the doorbell, so nothing is sent).
 */
public class AudioPlayPresenter {

    private final Context context;
    private final DoorbellVoiceSetActivity view;
    private final String devId;
    private MediaPlayer player;

    /** The list comes on the main thread after the page has made its list (it makes it after this presenter). */
    public AudioPlayPresenter(Context context, DoorbellVoiceSetActivity view, String devId) {
        this.context = context;
        this.view = view;
        this.devId = devId;
        new Handler(Looper.getMainLooper()).post(() -> {
            view.updateVoiceList(VoiceMessagePresenter.loadAudios(context, devId), getSelectedAudioId());
            view.hideLoading();
        });
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void play(AudioBean audioBean) {
        stopPlay();
        MediaPlayer mediaPlayer = VoiceMessagePresenter.startPlayer(audioBean.getPath(), this::stopPlay);
        if (mediaPlayer == null) {
            return;
        }
        player = mediaPlayer;
        view.setPlayingBean(audioBean);
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            view.setPlayingBean(null);
        }
    }

    public void selectAudio(long id) {
        VoiceMessagePresenter.select(context, devId, id);
    }

    public long getSelectedAudioId() {
        return VoiceMessagePresenter.selectedId(context, devId);
    }

    public void onDestroy() {
        stopPlay();
    }
}
