package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The doorbell panel's presenter: the doorbell's P2P session (woken first unless the page was
 * opened by its wake-up, then connect and live preview), sound, clarity, its Wi-Fi signal and
 * battery, and the page's screen mode. Talking needs the phone's microphone and the doorbell's
 * speaker, which this host has not.
 * It is also the ringing doorbell's picture page's presenter (DoorBellCallingActivity, its 3-argument
 * form): the page is told its doorbell; answering opens the doorbell's call screen answered (route
 * camera_action_doorbell, auto-accept); refusing refuses the ring through the SDK's doorbell manager.
 * No line names where the ring's picture comes from: none is loaded.
 */
public class DoorBellPresenter implements IDoorBellPresenter {
    private static final int CLARITY_SD = 2;
    private static final int CLARITY_HD = 4;

    private final Context context;
    private final String devId;
    private final boolean isWakeup;
    private final IDoorBellCameraView view;
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private boolean connected;
    private boolean playing;
    private boolean fullScreen;
    private boolean jumpToOtherPage;
    /** The session was handed over to another page: made again on return. */
    private boolean reconnect;
    /** 1 sound on, 2 muted (the view's values). */
    private int mute = 2;
    private int clarity = CLARITY_HD;
    /** The ringing picture page and its camera type (the 3-argument form). */
    private IDoorBellView callView;
    private String cameraType;

    public DoorBellPresenter(Context context, String devId, boolean isWakeup, IDoorBellCameraView view) {
        this.context = context;
        this.devId = devId;
        this.isWakeup = isWakeup;
        this.view = view;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
    }

    public DoorBellPresenter(Context context, String devId, String cameraType) {
        this(context, devId, false, null);
        this.cameraType = cameraType;
    }

    @Override
    public void attachView(Object view) {
        if (view instanceof IDoorBellView) {
            callView = (IDoorBellView) view;
            callView.onGetDeviceBean(deviceBean());
        }
    }

    /** The ring's message id, as the push gave it to the page. */
    private String messageId() {
        return context instanceof android.app.Activity ? ((android.app.Activity) context).getIntent().getStringExtra("msgid") : null;
    }

    @Override
    public void answer() {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("extra_camera_uuid", devId);
        extras.putString("devId", devId);
        extras.putString("extra_camera_type", cameraType);
        extras.putString("msgid", messageId());
        extras.putBoolean("extra_doorbell_auto_accept", true);
        Router.open(context, "camera_action_doorbell", extras);
        if (callView != null) callView.finishActivity();
    }

    @Override
    public void refuse() {
        String messageId = messageId();
        if (ThingIPCSdk.getDoorbell() != null && messageId != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
        }
        if (callView != null) callView.finishActivity();
    }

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

    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    public boolean checkCameraInit() {
        return cameraP2P != null;
    }

    /** The signal and battery, then the connection when the doorbell is online. */
    public void initData() {
        displayWifi();
        Object electricity = dpValue("wireless_electricity");
        if (electricity instanceof Number) {
            view.showElectric(com.example.smarthome.R.string.ipc_doorbell_battery, electricity + "%", 0);
        } else {
            view.hideElectric();
        }
        DeviceBean bean = deviceBean();
        if (bean == null || !bean.getIsOnline()) {
            view.noDeviceOnline();
            return;
        }
        // A doorbell asleep is woken through wireless_awake before the session is made.
        if (!isWakeup && schema("wireless_awake") != null && !Boolean.TRUE.equals(dpValue("wireless_awake"))) {
            publish("wireless_awake", true);
        }
        view.startConnect();
    }

    public void connect() {
        view.showLoadingState(0, context.getString(R.string.camera_panel_connecting));
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                startPreview();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                view.showRetryError();
            }
        });
    }

    private void startPreview() {
        view.showLoadingState(0, context.getString(R.string.camera_panel_loading));
        cameraP2P.startPreview(clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
                view.showPlaying();
                view.updateQualityText(clarity == CLARITY_HD);
                view.updateMuteState(mute);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                playing = false;
                view.showErrorMessage(context.getString(R.string.camera_panel_preview_failed));
            }
        });
    }

    private void stopPreview() {
        if (!playing) {
            return;
        }
        playing = false;
        cameraP2P.stopPreview(null);
    }

    public void doRetry() {
        initData();
    }

    public void generateMonitor(Object monitor) {
        bindVideoView(monitor);
    }

    public void bindVideoView(Object monitor) {
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    public void onResume() {
        if (connected && !playing) {
            startPreview();
        } else if (reconnect) {
            reconnect = false;
            connect();
        }
    }

    /** Leaving for another page of the doorbell (its playback) hands the doorbell's session over to it. */
    public void onPause() {
        stopPreview();
        if (jumpToOtherPage && connected) {
            cameraP2P.disconnect(null);
            connected = false;
            reconnect = true;
        }
    }

    public void onDestroy() {
        if (cameraP2P != null) {
            cameraP2P.disconnect(null);
        }
        connected = false;
        playing = false;
    }

    public void setJumpToOtherPage(boolean jumpToOtherPage) {
        this.jumpToOtherPage = jumpToOtherPage;
    }

    /** A clarity switch needs the live picture. */
    public boolean canSwitchClarity() {
        return playing;
    }

    /** Between standard and high definition, playing again at the new one. */
    public void switchClarity() {
        clarity = clarity == CLARITY_HD ? CLARITY_SD : CLARITY_HD;
        playing = false;
        startPreview();
    }

    public void toggleMute() {
        final int next = mute == 2 ? 1 : 2;
        cameraP2P.setMute(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mute = next;
                view.updateMuteState(mute);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.updateMuteState(mute);
            }
        });
    }

    public void toggleTalkBack() {
        IconToastUtils.showToast(context, R.string.camera_panel_talk_unsupported);
        view.updateTalkBackStatus(1);
    }

    /** No recording is started from this panel. */
    public boolean isRecording() {
        return false;
    }

    public void stopVideoRecord() {
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (fullScreen) {
            view.fullScreen();
        } else {
            view.portraitScreen();
        }
    }

    /** In full screen a tap on the video shows or hides the bars over it. */
    public void videoViewClick() {
        if (fullScreen) {
            view.screenToolBarShow(!view.isScreenOperatorVisible());
        }
    }

    /** The doorbell's Wi-Fi signal, where it reports one (data point wireless_signal). */
    public void displayWifi() {
        Object signal = dpValue("wireless_signal");
        view.updateSignal(signal == null ? "" : String.valueOf(signal));
    }

    private SchemaBean schema(String code) {
        DeviceBean bean = deviceBean();
        if (bean == null || bean.schemaMap == null) {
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
        return com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper.getCurrentValue(devId, code, Object.class);
    }

    private void publish(String code, Object value) {
        JSONObject dps = new JSONObject();
        dps.put(schema(code).id, value);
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
