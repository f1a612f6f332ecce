package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceManagerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The doorbell's voice message library (DoorbellVoiceManagerActivity): the voices recorded on the phone for one
 * doorbell, WAV files in the app's files (doorbell_voices/devId/id.wav) with their names and the voice in use
 * (DoorbellVoiceSetActivity's choice) in the preferences doorbell_voices_devId. No line tells how a voice reaches
 * the doorbell (no API or data point is named), so none is sent: the library and the choice stay on the phone.
 */
public class VoiceMessagePresenter {

    private static final String SELECTED = "selected";

    private final Context context;
    private final DoorbellVoiceManagerActivity view;
    private final String devId;
    private final AudioRecorder recorder;
    private List<AudioBean> audios = new ArrayList<>();
    private File recordFile;
    private MediaPlayer player;

    public VoiceMessagePresenter(Context context, DoorbellVoiceManagerActivity view, String devId) {
        this.context = context;
        this.view = view;
        this.devId = devId;
        this.recorder = new AudioRecorder(context);
    }

    static File voiceDir(Context context, String devId) {
        File dir = new File(context.getFilesDir(), "doorbell_voices/" + devId);
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences prefs(Context context, String devId) {
        return context.getSharedPreferences("doorbell_voices_" + devId, Context.MODE_PRIVATE);
    }

    /** The library's voices, oldest first. */
    static List<AudioBean> loadAudios(Context context, String devId) {
        List<AudioBean> list = new ArrayList<>();
        File[] files = voiceDir(context, devId).listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            if (name.matches("\\d+\\.wav")) {
                long id = Long.parseLong(name.substring(0, name.length() - 4));
                list.add(new AudioBean(id, prefs(context, devId).getString("name_" + id, ""), file.getPath()));
            }
        }
        Collections.sort(list, Comparator.comparingLong(AudioBean::getId));
        return list;
    }

    /** The id of the voice in use; -1 while none was chosen. */
    static long selectedId(Context context, String devId) {
        return prefs(context, devId).getLong(SELECTED, -1);
    }

    static void select(Context context, String devId, long id) {
        prefs(context, devId).edit().putLong(SELECTED, id).apply();
    }

    public void loadAudioList() {
        audios = loadAudios(context, devId);
        view.setAudioList(audios);
        view.hideLoading();
    }

    public int getAudioCount() {
        return audios.size();
    }

    public long getCurrentAudioId() {
        return selectedId(context, devId);
    }

    /** Whether a recording runs: the page keeps its recording panel open while it does. */
    public boolean hasVoices() {
        return recorder.isRecording();
    }

    public void startRecord(AudioRecorder.OnAudioRecordListener listener) {
        recordFile = new File(voiceDir(context, devId), "recording.wav");
        if (!recorder.start(recordFile, listener)) {
            recordFile = null;
        }
    }

    /** The recording ends when the page asks for its file: the path of what was recorded, "" if nothing was. */
    public String getRecordFilePath() {
        recorder.stop();
        return recordFile == null ? "" : recordFile.getPath();
    }

    /** Ends a running recording and drops its file; whether one was running. */
    public boolean abortRecording() {
        boolean running = recorder.isRecording();
        recorder.stop();
        if (running && recordFile != null) {
            FileCopyUtil.deleteFile(recordFile);
            recordFile = null;
        }
        return running;
    }

    /** The recorded file joins the library under the given name. */
    public void saveRecord(String path, String name) {
        File file = new File(path);
        if (!path.isEmpty() && file.exists()) {
            long id = System.currentTimeMillis();
            File target;
            while ((target = new File(voiceDir(context, devId), id + ".wav")).exists()) {
                id++;
            }
            if (file.renameTo(target)) {
                prefs(context, devId).edit().putString("name_" + id, name).apply();
            }
        }
        loadAudioList();
    }

    public void renameAudio(AudioBean audioBean, String name) {
        prefs(context, devId).edit().putString("name_" + audioBean.getId(), name).apply();
        loadAudioList();
    }

    public void deleteAudio(AudioBean audioBean) {
        FileCopyUtil.deleteFile(new File(audioBean.getPath()));
        prefs(context, devId).edit().remove("name_" + audioBean.getId()).apply();
        loadAudioList();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void playAudio(AudioBean audioBean) {
        stopPlay();
        if (audioBean == null) {
            return;
        }
        MediaPlayer mediaPlayer = startPlayer(audioBean.getPath(), this::stopPlay);
        if (mediaPlayer == null) {
            return;
        }
        player = mediaPlayer;
        view.setPlayingAudio(audioBean);
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            view.setPlayingAudio(null);
        }
    }

    /** A player started on the clip at path (onDone runs when it ends), or null when it can't play. */
    static MediaPlayer startPlayer(String path, Runnable onDone) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> onDone.run());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            CameraLogger.log("VoiceMessagePresenter", "play: " + e);
            mediaPlayer.release();
            return null;
        }
        return mediaPlayer;
    }

    public void onDestroy() {
        stopPlay();
        abortRecording();
    }
}
