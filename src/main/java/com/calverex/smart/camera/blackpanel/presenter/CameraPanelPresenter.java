/*
 * Drives one camera's live view: a P2P session made from the SDK's camera core, plus data points
 * read and written through the pan-tilt helper. checkDeviceOnline checks that the camera is
 * online, then that it is not in privacy sleep, then connects if needed and starts the preview.
 * onPause stops the preview and disconnects unless keepConnect was set, and onResume either
 * reconnects or only restarts the preview. The flags connected, connecting and playing track that
 * session, and disconnect resets all three. The data point listener, added in the constructor and
 * removed in onDestroy, updates the siren and signal views and stops or resumes play when privacy
 * mode changes.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import unnamed.CameraPrefs;
import unnamed.CapacityFormatter;

/**
 * The black camera panel's presenter: the camera's P2P session on the SDK's player (connect, live
 * preview, sound, clarity, snapshot), its pan-tilt moves, privacy mode (basic_private), siren
 * (siren_switch), battery (wireless_electricity) and Wi-Fi signal (wireless_signal) data points,
 * each report told to the page. The player records no video here and this host has no microphone
 * or speaker, so recording fails and talk is refused.
 */
public class CameraPanelPresenter implements ICameraPanelPresenter {
    /**
     * Clarity values passed to startPreview: 2 is standard and 4 is high; the preview starts at
     * high.
     */
    private static final int CLARITY_SD = 2;
    private static final int CLARITY_HD = 4;
    /**
     * Mute values passed to setMute: 1 is muted and 0 is sound on; the page starts muted.
     */
    private static final int MUTE = 1;
    private static final int UNMUTE = 0;
    private static final String DP_PRIVATE = "basic_private";
    private static final String DP_SIREN = "siren_switch";
    private static final String DP_ELECTRICITY = "wireless_electricity";
    private static final String DP_SIGNAL = "wireless_signal";

    private final Context context;
    private final String devId;
    private final ICameraPanelView view;
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final IThingIPCPTZ dps;
    private boolean connected;
    private boolean playing;
    private boolean portrait = true;
    /**
     * Set by the page before it opens another page; onPause then stops only the preview and keeps
     * the session.
     */
    private boolean keepConnect;
    /**
     * True while a connect is pending; disconnect clears it, so a connect that succeeds late is
     * closed instead of used.
     */
    private boolean connecting;
    private int mute = MUTE;
    private int clarity = CLARITY_HD;

    private final IThingIPCPTZListener dpListener = new IThingIPCPTZListener() {
        @Override
        public void onPTZDeviceDpUpdate(String dpCode) {
            if (DP_SIREN.equals(dpCode)) {
                view.updateAlertSirenState(isOpenAlertSiren());
            } else if (DP_SIGNAL.equals(dpCode)) {
                view.onWifiSignalUpdate(signal());
            } else if (DP_PRIVATE.equals(dpCode)) {
                // When privacy mode turns on, the preview stops and the sleep view shows. When it
                // turns off while nothing plays, the full online check runs, which reconnects if
                // needed.
                if (isDeviceSleep()) {
                    stopPlay();
                    view.onDeviceSleep();
                } else if (!playing) {
                    checkDeviceOnline();
                }
            }
        }
    };

    public CameraPanelPresenter(Context context, String devId, ICameraPanelView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        // Null when the SDK has no camera core or the device is not in the home data;
        // checkCameraInit reports whether a player exists.
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        this.dps = ThingIPCSdk.getPTZInstance(devId);
        // The listener stays registered across pauses, until onDestroy.
        dps.addPTZListener(dpListener);
    }

    private DeviceBean deviceBean() {
        // A null devId skips the lookup, so every device query below sees no device: offline, not
        // a plain owner, and an empty name.
        return devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    @Override
    public boolean checkCameraInit() {
        return cameraP2P != null;
    }

    @Override
    public String getDeviceName() {
        DeviceBean bean = deviceBean();
        return bean == null ? "" : bean.getName();
    }

    @Override
    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    @Override
    public void bindMonitor(Object monitor) {
        if (cameraP2P != null && monitor != null) {
            // Attaches the page's video view to the player; nothing happens without both.
            cameraP2P.generateCameraView(monitor);
        }
    }

    @Override
    public void onResume() {
        // If not connected, runs the full check and connect. If connected but not playing and
        // awake, it only restarts the preview. If connected and playing, it does nothing.
        if (!connected) {
            checkDeviceOnline();
        } else if (!playing && !isDeviceSleep()) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        // The preview always stops on pause; the session is kept only when keepConnect is set.
        stopPlay();
        if (!keepConnect) {
            disconnect();
        }
    }

    @Override
    public void onDestroy() {
        dps.removePTZListener(dpListener);
        // Ends the session whatever keepConnect says.
        disconnect();
    }

    /** Connects when the camera is online and awake, then plays its live picture. */
    @Override
    public void checkDeviceOnline() {
        // The order matters: offline is checked before sleep, and sleep before an open session, so
        // a sleeping camera is never previewed.
        if (!isDeviceOnline()) {
            view.onDeviceOffline();
            return;
        }
        if (isDeviceSleep()) {
            view.onDeviceSleep();
            return;
        }
        // An open session skips the connect and only restarts the preview.
        if (connected) {
            startPreview();
            return;
        }
        view.onConnecting();
        connecting = true;
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // A disconnect during the connect cleared the flag, so the late session is closed
                // rather than kept.
                if (!connecting) {
                    cameraP2P.disconnect(null);
                    return;
                }
                connecting = false;
                connected = true;
                startPreview();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                // The page shows the failure; a retry goes through checkDeviceOnline again.
                view.onConnectFail();
            }
        });
    }

    private void startPreview() {
        view.onPreviewing();
        // Uses the clarity last confirmed by switchClarity, which is high at first.
        cameraP2P.startPreview(clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Once the picture plays, the page's sound, signal, call mode (saved per device, 1
                // when unset), talk and siren controls are brought up to date.
                playing = true;
                view.onPreviewCallback(true);
                view.onMuteChanged(mute);
                view.onWifiSignalUpdate(signal());
                int callMode = new CameraPrefs(context, devId).getInt("callmode", 1);
                view.onCallModeChanged(callMode);
                view.onTalkStatusChanged(false, callMode);
                view.updateAlertSirenState(isOpenAlertSiren());
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                playing = false;
                view.onPreviewCallback(false);
            }
        });
    }

    private String signal() {
        Object value = dps.getCurrentValue(DP_SIGNAL, Object.class);
        // Returns the signal as text: a report of 80 gives "80", and no report gives an empty
        // string.
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public boolean isDeviceOnline() {
        DeviceBean bean = deviceBean();
        return bean != null && bean.getIsOnline();
    }

    /** The page never reconnects by itself: a lost session asks for a retry. */
    @Override
    public boolean isReconnect() {
        return false;
    }

    @Override
    public boolean isNotShare() {
        DeviceBean bean = deviceBean();
        return bean != null && !bean.isShare;
    }

    @Override
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @Override
    public boolean isPortrait() {
        return portrait;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void stopPlay() {
        // stopPreview is sent only while playing, but playing is cleared either way.
        if (playing && cameraP2P != null) {
            cameraP2P.stopPreview(null);
        }
        playing = false;
    }

    @Override
    public void disconnect() {
        // The player disconnect is sent only for an open session; the flags are reset even when no
        // player exists.
        if (connected && cameraP2P != null) {
            cameraP2P.disconnect(null);
        }
        connecting = false;
        connected = false;
        playing = false;
    }

    /** The next page (multi-view, playback) goes on with this session; the settings do not. */
    @Override
    public void keepConnect(boolean keep) {
        keepConnect = keep;
    }

    @Override
    public float getVideoAspectRadio() {
        // A fixed 16:9 ratio, not read from the stream.
        return 16f / 9f;
    }

    @Override
    public int getCurrentVideoClarity() {
        return clarity;
    }

    @Override
    public boolean isEnableClarity() {
        // Clarity can change only during play, because switchClarity restarts a running preview.
        return playing;
    }

    /** Standard or high definition: the preview starts again at the other one. */
    @Override
    public void switchClarity() {
        if (!playing) {
            view.setClarityCallback(false, clarity);
            return;
        }
        // Toggles between the two values, so 4 (high) gives 2 (standard). clarity is updated only
        // when the restart succeeds, so a failure reports the old value.
        int next = clarity == CLARITY_HD ? CLARITY_SD : CLARITY_HD;
        cameraP2P.startPreview(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                clarity = next;
                view.setClarityCallback(true, clarity);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.setClarityCallback(false, clarity);
            }
        });
    }

    @Override
    public boolean isMuting() {
        return mute == MUTE;
    }

    @Override
    public void switchMute() {
        // mute changes only after the player confirms, so isMuting keeps the old state on failure.
        int next = mute == MUTE ? UNMUTE : MUTE;
        cameraP2P.setMute(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mute = next;
                view.onMuteChanged(mute);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.setMuteFail();
            }
        });
    }

    /** Back from another page: the sound is off. */
    @Override
    public void onPauseMute() {
        setPauseMute();
    }

    @Override
    public void setPauseMute() {
        // The local state is muted at once; the player is told only while connected, and with no
        // callback.
        mute = MUTE;
        if (connected) {
            cameraP2P.setMute(MUTE, null);
        }
    }

    /** Saves the playing picture in the camera's picture folder; false when nothing plays. */
    @Override
    public boolean snapshot() {
        return takeSnapshot(false);
    }

    /** The picture of a new collection point (the pan-tilt tab's add): its flight to the point list. */
    @Override
    public void addSnapshotPoint() {
        takeSnapshot(true);
    }

    /**
     * point chooses which view callback hears the result. The return value says only that a
     * snapshot was started, since the outcome arrives later.
     */
    private boolean takeSnapshot(boolean point) {
        if (!playing) {
            return false;
        }
        // The picture path comes from CapacityFormatter per device; on success the player's data
        // string goes to the view.
        cameraP2P.snapshot(CapacityFormatter.getPicturePath(devId), context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (point) {
                    view.snapshotPointCallback(true, data);
                } else {
                    view.snapshotCallBack(true, data);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (point) {
                    view.snapshotPointCallback(false, null);
                } else {
                    view.snapshotCallBack(false, null);
                }
            }
        });
        return true;
    }

    /** The SDK stand-in's player records no video: the recording fails. */
    @Override
    public void startRecord() {
        view.onRecordFail(0);
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void stopVideoRecord() {
    }

    /** Talking needs the phone's microphone and the camera's speaker; this host has neither. */
    @Override
    public boolean startSingeSpeaking() {
        view.startTalkFail();
        return false;
    }

    @Override
    public void stopSingleSpeaking() {
    }

    @Override
    public boolean isTalking() {
        return false;
    }

    @Override
    public boolean isDoubleTalking() {
        return false;
    }

    @Override
    public void stopTalk() {
    }

    @Override
    public boolean isSupportPTZ() {
        return dps.querySupportByDPCode("ptz_control");
    }

    @Override
    public void setPointDirection(PTZDirection direction) {
        if (direction != null && isSupportPTZ()) {
            // Published with no callback, so a failed move is not reported.
            dps.publishDps("ptz_control", direction.getDpValue(), null);
        }
    }

    @Override
    public void stopPTZ() {
        if (dps.querySupportByDPCode("ptz_stop")) {
            // The same goes for stop; a camera without ptz_stop gets no stop message.
            dps.publishDps("ptz_stop", true, null);
        }
    }

    /** The zoom buttons belong to cameras whose player reports a zoom range; the SDK stand-in's reports none. */
    @Override
    public boolean isSupportScaleButton() {
        return false;
    }

    @Override
    public float getMaxScaleFactor() {
        return 0f;
    }

    /** The battery level of a battery camera (0 when it reports none). */
    @Override
    public int getElectricValue() {
        // Returns the battery level as reported, for example 73; no report reads as 0.
        Integer value = dps.getCurrentValue(DP_ELECTRICITY, Integer.class);
        return value == null ? 0 : value;
    }

    @Override
    public boolean isSupportSleep() {
        return dps.querySupportByDPCode(DP_PRIVATE);
    }

    @Override
    public boolean isDeviceSleep() {
        // Only a reported true counts as sleeping; null or false means awake.
        return Boolean.TRUE.equals(dps.getCurrentValue(DP_PRIVATE, Boolean.class));
    }

    /** Privacy mode on or off; the camera's report moves the page on (see dpListener). */
    @Override
    public void enableDeviceSleep(boolean sleep) {
        // Nothing changes locally here; the page moves only when the camera reports basic_private
        // back through dpListener.
        dps.publishDps(DP_PRIVATE, sleep, failure());
    }

    @Override
    public boolean isSupportAlertSiren() {
        return dps.querySupportByDPCode(DP_SIREN);
    }

    @Override
    public boolean isOpenAlertSiren() {
        return Boolean.TRUE.equals(dps.getCurrentValue(DP_SIREN, Boolean.class));
    }

    @Override
    public void requestAlertSiren(boolean open) {
        // As with privacy, the siren view follows the camera's report, not this call.
        dps.publishDps(DP_SIREN, open, failure());
    }

    private IResultCallback failure() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed privacy or siren publish shows the SDK's error text as given.
                unnamed.IconToastUtils.showToastText(context, error);
            }

            @Override
            public void onSuccess() {
            }
        };
    }
}
