package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The black panel's playback model on the camera SDK (the SDK stand-in's P2P player) and the camera's
 * data points: the SD card's state is data point sd_status (a camera without it has no card, state 5),
 * formatting is sd_format with its progress in sd_format_state, sleep is basic_private. The recordings
 * of a month or a day are those the camera keeps on its card; the P2P player offers no recording
 * query, so a card holds none here and a day is empty. Results go to the presenter's handler.
 */
public class NewUICameraPlaybackPanelModel implements INewUICameraPlaybackModel {
    private static final int STATE_NO_CARD = 5;
    private static final int[] SPEEDS = {1, 2, 4};

    private final Context context;
    private final Handler handler;
    private final String devId;
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final IThingIPCDpHelper dpHelper;
    private final Map<String, List<String>> monthCache = new ConcurrentHashMap<>();
    private final Map<String, List<TimePieceBean>> dayCache = new ConcurrentHashMap<>();
    private OnReConnectListener reConnectListener;
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.PLAYBACK;
    private boolean connected;
    private boolean front;
    private int playbackState;
    private int mute = 1;
    private int muteBeforePause = 1;
    private int speedIndex;
    private String currentDay;
    private TimePieceBean currentPiece;

    public NewUICameraPlaybackPanelModel(Context context, Handler handler, String devId) {
        this.context = context;
        this.handler = handler;
        this.devId = devId;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        this.dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
    }

    private DeviceBean deviceBean() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private void send(int what, int arg1, Object obj) {
        handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }

    @Override
    public void setReConnectOnListener(OnReConnectListener listener) {
        reConnectListener = listener;
    }

    @Override
    public boolean isInitCamera() {
        return cameraP2P != null;
    }

    @Override
    public String getDevId() {
        return devId;
    }

    @Override
    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    @Override
    public boolean inOnline() {
        DeviceBean bean = deviceBean();
        return bean != null && bean.getIsOnline();
    }

    @Override
    public boolean isShare() {
        DeviceBean bean = deviceBean();
        return bean != null && bean.getIsShare();
    }

    /** A camera behind an NVR (the player of provider 3). */
    @Override
    public boolean isNvrSubDevice() {
        return getSdkProvider() == 3;
    }

    @Override
    public boolean isDeviceSleep() {
        return Boolean.TRUE.equals(DpStaticHelper.getCurrentValue(devId, "basic_private", Boolean.class));
    }

    /** Puts the camera to sleep or wakes it (basic_private); the result comes as message 2082. */
    @Override
    public void enableDeviceSleep(final boolean sleep) {
        if (!dpHelper.querySupportByDPCode("basic_private")) {
            send(2082, 1, new Result(false));
            return;
        }
        dpHelper.publishDps("basic_private", sleep, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                send(2082, 1, new Result(code, error));
            }

            @Override
            public void onSuccess() {
                send(2082, 0, new Result(sleep));
            }
        });
    }

    /** Whether the video's time (OSD) is shown: always, from the playing position. */
    @Override
    public boolean getNotSupportOSDByDevice() {
        return true;
    }

    /** Whether the page is in front. */
    @Override
    public boolean isFont() {
        return front;
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return false;
    }

    @Override
    public boolean isSupportDownload() {
        return false;
    }

    @Override
    public boolean isSupportPlaySpeed() {
        return false;
    }

    @Override
    public boolean isSupportScaleButton() {
        return false;
    }

    @Override
    public float getMaxScaleFactor() {
        return 1f;
    }

    @Override
    public void setPlayMode(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
    }

    @Override
    public ICameraP2P.PLAYMODE mode() {
        return playMode;
    }

    @Override
    public void generateMonitor(Object monitor) {
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    /** Connects the P2P session: message 2033 (arg1 0, or 1 with the error code) unless the reconnect listener retries. */
    @Override
    public void connect() {
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                send(2033, 0, 0);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                if (reConnectListener != null && reConnectListener.interceptReConnect()) {
                    return;
                }
                send(2033, 1, errCode);
            }
        });
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public void disconnect() {
        connected = false;
        playbackState = 0;
        if (cameraP2P != null) {
            cameraP2P.disconnect(null);
        }
    }

    @Override
    public void onResume() {
        front = true;
    }

    @Override
    public void onPause() {
        front = false;
    }

    @Override
    public void onDestroy() {
        disconnect();
    }

    @Override
    public int stateSDCard() {
        Object state = DpStaticHelper.getCurrentValue(devId, "sd_status", Object.class);
        return state instanceof Number ? ((Number) state).intValue() : STATE_NO_CARD;
    }

    /** Formats the card (sd_format): message 2063, arg1 1 with the error text when refused. */
    @Override
    public void formatSDCard() {
        if (!dpHelper.querySupportByDPCode("sd_format")) {
            send(2063, 1, "no SD card");
            return;
        }
        dpHelper.publishDps("sd_format", true, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                send(2063, 1, error);
            }

            @Override
            public void onSuccess() {
                send(2063, 0, null);
            }
        });
    }

    /** The formatting's progress (sd_format_state, in percent): message 2062. */
    @Override
    public void requestSDFormatPercent() {
        Object percent = DpStaticHelper.getCurrentValue(devId, "sd_format_state", Object.class);
        send(2062, percent == null ? 1 : 0, percent);
    }

    /** Days with recordings, by month key "yyyyMM". */
    @Override
    public Map<String, List<String>> getBackDataCache() {
        return monthCache;
    }

    @Override
    public void clearBackDataMonthCache() {
        monthCache.clear();
        dayCache.clear();
    }

    /** The month's days with recordings: message 2035. */
    @Override
    public void backDataInitInquiryByMonth(int year, int month) {
        monthCache.put(String.format(Locale.US, "%04d%02d", year, month), new ArrayList<>());
        send(2035, 0, null);
    }

    /** The day's ("yyyyMMdd") recorded pieces: message 2045 with pieces, 2105 with none, 2046 without a card. */
    @Override
    public void backDataInquiryByDay(String day, boolean refresh) {
        currentDay = day;
        if (stateSDCard() == STATE_NO_CARD) {
            send(2046, 1, null);
            return;
        }
        List<TimePieceBean> pieces = refresh ? null : dayCache.get(day);
        if (pieces == null) {
            pieces = new ArrayList<>();
            dayCache.put(day, pieces);
        }
        send(pieces.isEmpty() ? 2105 : 2045, 0, null);
    }

    @Override
    public List<TimePieceBean> getPlaybackDataInDay(String day) {
        return day == null ? null : dayCache.get(day);
    }

    @Override
    public boolean hasPlaybackCache() {
        List<TimePieceBean> pieces = getPlaybackDataInDay(currentDay);
        return pieces != null && !pieces.isEmpty();
    }

    /** The day played, "yyyyMMdd" (today at first). */
    @Override
    public String getCurrentPlaybackDay() {
        if (currentDay == null) {
            currentDay = new java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date());
        }
        return currentDay;
    }

    @Override
    public void setCurrentPlaybackDay(String day) {
        currentDay = day;
    }

    @Override
    public TimePieceBean getCurrentTimePieceBean() {
        return currentPiece;
    }

    @Override
    public void deleteCurrentTimePieceBean() {
        currentPiece = null;
    }

    /** The index of the piece after the current one in the day's list, -1 when there is none. */
    @Override
    public int waitTimePieceListIndexOf() {
        List<TimePieceBean> pieces = getPlaybackDataInDay(currentDay);
        if (pieces == null || currentPiece == null) {
            return -1;
        }
        int i = pieces.indexOf(currentPiece);
        return i < 0 ? -1 : i + 1;
    }

    @Override
    public int playbackState() {
        return playbackState;
    }

    /** Plays a piece: message 2025. The P2P player plays no recording, so it fails (-1) once connected. */
    @Override
    public void startPlayback(TimePieceBean piece) {
        currentPiece = piece;
        playbackState = 0;
        send(2025, 1, connected ? -1 : -3);
    }

    @Override
    public void seekBackVideo(TimePieceBean piece) {
        startPlayback(piece);
    }

    @Override
    public void playbackPause() {
        if (playbackState == 1) {
            playbackState = 2;
            send(2026, 0, null);
        }
    }

    @Override
    public void playbackResume() {
        if (playbackState == 2) {
            playbackState = 1;
            send(2026, 0, null);
        }
    }

    @Override
    public void stopPlayback() {
        playbackState = 0;
    }

    @Override
    public boolean isMuting() {
        return mute == 1;
    }

    /** Turns the sound on or off through the player: message 2024 (arg1 0 with the new state, or 1). */
    @Override
    public void setMuteValue(ICameraP2P.PLAYMODE mode) {
        final int next = mute == 1 ? 0 : 1;
        cameraP2P.setMute(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mute = next;
                send(2024, 0, mute);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                send(2024, 1, errCode);
            }
        });
    }

    /** Mutes while the page is away, keeping the state to give back. */
    @Override
    public void setPauseMute() {
        muteBeforePause = mute;
        mute = 1;
    }

    /** Gives back the sound state kept by setPauseMute: message 2090. */
    @Override
    public void setResumeMute() {
        mute = muteBeforePause;
        send(2090, 0, mute);
    }

    /** Saves the playing picture in the folder: message 2017 (arg1 0 with the file's path, or 1). */
    @Override
    public void snapShoot(String path) {
        cameraP2P.snapshot(path, context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                send(2017, 0, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                send(2017, 1, errCode);
            }
        });
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    /** The P2P player records nothing: message 2018 (recording failed). */
    @Override
    public void startVideoRecord(String path, String fileName) {
        send(2018, 1, null);
    }

    @Override
    public void stopVideoRecord() {
    }

    @Override
    public String getCurrentPlayBackSpeed() {
        return SPEEDS[speedIndex] + ".0X";
    }

    /** The next speed (1, 2, 4 times): message 2106. */
    @Override
    public void setPlayBackSpeed() {
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        send(2106, 0, null);
    }

    @Override
    public void resetPlaybackSpeed(boolean notify) {
        speedIndex = 0;
        if (notify) {
            send(2106, 0, null);
        }
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    /** Downloading is not offered (isSupportDownload): message 2200 refused. */
    @Override
    public void startPlayBackDownload(int start, int end) {
        send(2200, 1, -1);
    }

    @Override
    public void stopPlayBackDownload() {
        send(2203, 0, null);
    }

    /** Deleting a day is not offered (isSupportDeleteByDay): message 2210 refused. */
    @Override
    public void deletePlaybackDataByDay(String day) {
        send(2210, 1, "not supported");
    }
}
