/*
 * Drives the camera page. checkDeviceOnline leads to connect, and a successful connect leads to
 * startPreview. The flags connected, playing, resumed and destroyed decide what togglePlay,
 * onResume, onPause and late callbacks do. Snapshot and motion detection requests from the control
 * board come in as messages on a main-thread Handler. Data point reads and writes find the schema
 * entry by its code in the device bean, then use that entry's id as the key. Calendar and playback
 * calls always answer with an empty month or the no-recording error.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.whitepanel.model.ThingControlBoardModel;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;

/**
 * The white camera panel's presenter: the camera's P2P session (connect, live preview, pause,
 * mute, clarity, snapshot), its pan-tilt moves as data points, the page's screen mode. The
 * recordings of a day (SD card playback) come from the camera, which keeps none here, so a chosen
 * day shows that there is no recording.
 */
public class FakeConfiguratorImpl implements FakeConfigurator {
    /** A snapshot asked by the control board's snapshot button; obj is the folder. */
    private static final int MSG_SNAPSHOT = 91295;
    /** The control board's motion detection button. */
    private static final int MSG_MOTION_MONITOR = 91297;
    /**
     * These two clarity levels are passed to startPreview and to the view. refreshQuality switches
     * between them.
     */
    private static final int CLARITY_SD = 2;
    private static final int CLARITY_HD = 4;

    private final Context context;
    private final String devId;
    private final IThingCameraPanelView view;
    /**
     * This is null when the IPC SDK or the device bean was missing at construction.
     * checkCameraInit reports this.
     */
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final Handler handler;
    /**
     * This holds the last view given to generateMonitor. It is kept even when there is no session
     * to attach it to.
     */
    private Object monitor;
    private boolean connected;
    private boolean playing;
    private boolean resumed;
    private boolean destroyed;
    private boolean fullScreen;
    /**
     * The sound state starts at 1. setMuteValue flips it between 1 and 0, and the view is always
     * given the opposite value.
     */
    private int mute = 1;
    private int clarity = CLARITY_HD;

    public FakeConfiguratorImpl(Context context, String devId, IThingCameraPanelView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        // A session object is made only when both the core and the device bean exist. If either is
        // missing, the camera calls in this class are not reached through checkCameraInit.
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        // The Handler runs on the main looper, so control board messages run on the UI thread
        // whatever thread sends them.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SNAPSHOT) {
                    snapshot((String) msg.obj);
                } else if (msg.what == MSG_MOTION_MONITOR) {
                    toggleMotionMonitor();
                }
            }
        };
        // Connects the control board to this handler for this device. onDestroy detaches it again.
        ThingControlBoardModel.attach(devId, handler);
    }

    /**
     * The device bean is fetched again on every call, so name, online state, schema and data point
     * values are always current.
     */
    private DeviceBean deviceBean() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public String getDevId() {
        return devId;
    }

    public String getDeviceName() {
        DeviceBean bean = deviceBean();
        return bean == null ? "" : bean.getName();
    }

    /** The camera's player kind (1, an old player no longer served, is refused by the page). */
    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    /** Whether the camera is known and its session could be made. */
    public boolean checkCameraInit() {
        return cameraP2P != null;
    }

    /** Connects when the camera is online, then plays its live picture. */
    public void checkDeviceOnline() {
        DeviceBean bean = deviceBean();
        // An unknown device counts as offline, just like one whose online flag is false.
        if (bean == null || !bean.getIsOnline()) {
            view.noDeviceOnline();
            return;
        }
        connect();
    }

    private void connect() {
        // A loading state of 0 shows the connecting text. startPreview later uses state 1 with
        // empty text once the picture plays.
        view.setLoadingState(0, context.getString(R.string.camera_panel_connecting));
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The connect callback can arrive after onDestroy. The new session is then closed
                // at once and the view is left alone.
                if (destroyed) {
                    cameraP2P.disconnect(null);
                    return;
                }
                connected = true;
                view.showDirectView();
                // The view gets the opposite of the mute field, the same way setMuteValue reports
                // it.
                view.updateMuteState(mute == 1 ? 0 : 1, false);
                // The live picture starts as soon as the connection succeeds. No extra call is
                // needed.
                startPreview();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                view.showNoNetwork(R.string.camera_panel_connect_failed);
            }
        });
    }

    private void startPreview() {
        view.setLoadingState(0, context.getString(R.string.camera_panel_loading));
        // The preview starts at the current clarity. refreshQuality relies on this to replay at
        // the new level.
        cameraP2P.startPreview(clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
                view.setLoadingState(1, "");
                view.updatePlayUIStatus(true);
                view.setQualityLevel(clarity);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // A failed preview leaves connected set, so togglePlay or onResume will try
                // startPreview again without reconnecting.
                playing = false;
                view.showErrorMsg(R.string.camera_panel_preview_failed);
            }
        });
    }

    private void stopPreview() {
        // onPause and togglePlay both call this. The guard skips the stop request and the UI
        // update when nothing is playing.
        if (!playing) {
            return;
        }
        playing = false;
        cameraP2P.stopPreview(null);
        view.updatePlayUIStatus(false);
    }

    public void generateMonitor(Object monitor) {
        this.monitor = monitor;
        // The video view is created only when both a session object and a view exist.
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    public void retryLoading() {
        checkDeviceOnline();
    }

    /** Pauses the live picture, or plays it again. */
    public void togglePlay() {
        // There are three cases: pause what is playing, replay on an existing connection, or start
        // over from the online check when there is no connection.
        if (playing) {
            stopPreview();
        } else if (connected) {
            startPreview();
        } else {
            checkDeviceOnline();
        }
    }

    public void onResume() {
        resumed = true;
        // On resume, the picture restarts only if it was paused on a live connection. The first
        // start always comes from checkDeviceOnline.
        if (connected && !playing) {
            startPreview();
        }
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onPause() {
        resumed = false;
        stopPreview();
    }

    public void onDestroy() {
        // destroyed is set first, so a connect callback still on its way disconnects instead of
        // touching the view.
        destroyed = true;
        ThingControlBoardModel.detach(devId, handler);
        // Removing queued messages means no snapshot or motion detection request runs after the
        // page is gone.
        handler.removeCallbacksAndMessages(null);
        if (cameraP2P != null) {
            cameraP2P.disconnect(null);
        }
        connected = false;
        playing = false;
    }

    public ICameraP2P.PLAYMODE playMode() {
        return ICameraP2P.PLAYMODE.LIVE;
    }

    public boolean isFullScreenMode() {
        return fullScreen;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape means full screen. The view is told the inverse, so portrait passes true.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        view.onScreenModeChanged(!fullScreen);
    }

    @Override
    public void fakeConfigurationChanged(boolean isFakeConfig) {
        // Lets the page switch to full screen without rotating, by the same path as a real
        // rotation.
        fullScreen = isFakeConfig;
        view.onScreenModeChanged(!fullScreen);
    }

    /** In full screen a tap on the video shows or hides the bars over it. */
    public void videoViewClick() {
        if (fullScreen) {
            // Tapping the video flips whether the overlay bars are shown. In portrait, tapping
            // does nothing.
            view.screenToolBarShow(!view.isScreenOperatorVisible());
        }
    }

    /** Sound on or off (the camera's sound; this host plays none). */
    public void setMuteValue() {
        // The new value is worked out first, but it is stored only on success. On failure the view
        // is refreshed with the value that has not changed.
        final int next = mute == 1 ? 0 : 1;
        cameraP2P.setMute(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mute = next;
                view.updateMuteState(mute == 1 ? 0 : 1, true);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.updateMuteState(mute == 1 ? 0 : 1, true);
            }
        });
    }

    /** Switches between standard and high definition, playing again at the new one. */
    public void refreshQuality() {
        // Example: at HD (4) this becomes SD (2), and the next call goes back to 4.
        clarity = clarity == CLARITY_HD ? CLARITY_SD : CLARITY_HD;
        if (playing) {
            // playing is cleared before the restart, so until the new preview succeeds, pause and
            // resume treat the picture as stopped.
            playing = false;
            startPreview();
        } else {
            view.setQualityLevel(clarity);
        }
    }

    /** The camera's Wi-Fi signal, where it reports one (data point wireless_signal). */
    public void displayWifi() {
        Object signal = dpValue("wireless_signal");
        // A device with no wireless_signal value shows an empty string.
        view.showSignal(signal == null ? "" : String.valueOf(signal));
    }

    public boolean isSupportPTZ() {
        // Pan-tilt is supported only when the device schema has a ptz_control entry.
        return schema("ptz_control") != null;
    }

    /** Starts a pan-tilt move: the camera's ptz_control data point. */
    public void startPtzMove(PTZDirection direction) {
        if (direction == null || !isSupportPTZ()) {
            return;
        }
        publish("ptz_control", direction.getDpValue());
    }

    /** Ends the move: ptz_stop. */
    public void stopPtzControl() {
        // The stop is sent only when the device also has a ptz_stop entry.
        if (isSupportPTZ() && schema("ptz_stop") != null) {
            publish("ptz_stop", true);
        }
    }

    /** Talking to the camera needs the phone's microphone and the camera's speaker; this host has neither. */
    public void startTalk() {
        IconToastUtils.showToast(context, R.string.camera_panel_talk_unsupported);
    }

    public boolean isRecording() {
        return false;
    }

    public void stopVideoRecord() {
    }

    public void formatSDcard() {
        // A missing sd_format schema entry is shown as "no SD card", and nothing is published.
        if (schema("sd_format") == null) {
            view.showErrorMsg(R.string.camera_panel_no_sd_card);
            return;
        }
        publish("sd_format", true);
    }

    /** The days of a month with recordings: the camera keeps none here. */
    public void loadMonth(int year, int month, boolean previous) {
        // An empty map means no day in the month is marked as having recordings.
        view.setUsableDays(Collections.emptyMap());
    }

    public void loadMonthRecords(int year, int month) {
        loadMonth(year, month, false);
    }

    /** A day's recordings: none, so the playback shows that there is no recording. */
    public void selectDate(int year, int month, int day) {
        view.setSelectedDay(year, month, day);
        // Every playback request ends in this same error, with -1 as the second argument.
        view.onPlaybackError(R.string.camera_panel_no_recording, -1);
    }

    public void previousDay() {
        view.onPlaybackError(R.string.camera_panel_no_recording, -1);
    }

    public void nextDay() {
        view.onPlaybackError(R.string.camera_panel_no_recording, -1);
    }

    public void onSeekStart() {
    }

    public void backVideoSeek(TimePieceBean timePieceBean) {
        view.onPlaybackError(R.string.camera_panel_no_recording, -1);
    }

    public void resumeAfterSeek() {
    }

    /** Turns the camera's motion detection (data point motion_switch) on or off. */
    private void toggleMotionMonitor() {
        if (schema("motion_switch") == null) {
            return;
        }
        // A current value of false or null gives true, and true gives false.
        publish("motion_switch", !Boolean.TRUE.equals(dpValue("motion_switch")));
    }

    private void snapshot(String directory) {
        // A snapshot needs a playing preview. Otherwise the failure toast is shown at once.
        if (!playing) {
            IconToastUtils.showToast(context, R.string.camera_panel_snapshot_failed);
            return;
        }
        cameraP2P.snapshot(directory, context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                IconToastUtils.showToast(context, R.string.camera_panel_snapshot_saved);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                IconToastUtils.showToast(context, R.string.camera_panel_snapshot_failed);
            }
        });
    }

    /**
     * Searches the schema entries one by one, comparing codes. It returns null for an unknown
     * device or a code the device lacks.
     */
    private SchemaBean schema(String code) {
        DeviceBean bean = deviceBean();
        if (bean == null) {
            return null;
        }
        for (SchemaBean s : bean.schemaMap.values()) {
            if (code.equals(s.code)) {
                return s;
            }
        }
        return null;
    }

    private Object dpValue(String code) {
        SchemaBean s = schema(code);
        // Current values are keyed by the schema entry's id, not by its code.
        return s == null ? null : deviceBean().dps.get(s.id);
    }

    private void publish(String code, Object value) {
        SchemaBean s = schema(code);
        JSONObject dps = new JSONObject();
        // The published JSON uses the schema id as its key. The code is used only to find that id.
        dps.put(s.id, value);
        // Success needs no action here. The device reports the new value itself. Errors are shown
        // as a toast.
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                IconToastUtils.showToastText(context, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
