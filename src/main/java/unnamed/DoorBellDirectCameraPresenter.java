package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The doorbell call screen's presenter: the ringing doorbell's P2P session and muted picture; answering
 * tells the doorbell (ipc_doorbell_fb) and starts talk with sound; an unanswered call is refused
 * through the SDK's doorbell manager; the door opens through the doorbell's unlock_request data point
 * (DoorbellUnlockRequest's). The end of the call frees the calling state DoorbellPanelApp set.
 * The tree names no quick replies or voice changes for a doorbell: none is offered.
 */
public class DoorBellDirectCameraPresenter implements IDoorBellDirectCameraPresenter {
    private static final int CLARITY_HD = 4;
    private static final String DP_UNLOCK = "unlock_request";

    private final Context context;
    protected final String devId;
    private final DoorBellDirectCameraModel model;
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final IThingIPCDpHelper dpHelper;
    private IDoorBellDirectCameraView view;
    private String messageId;
    private boolean connected;
    private boolean playing;
    private boolean accepted;
    private boolean talking;
    private boolean finished;
    /** 1 sound on, 2 muted. */
    private int mute = 2;
    private int voiceType;

    /** The door lock's call (DoorLockCallingPresenter): whether the call shows a picture only is its model's to keep. */
    public DoorBellDirectCameraPresenter(Context context, String devId, boolean isDoorbellCallingImgShow) {
        this(context, devId);
    }

    public DoorBellDirectCameraPresenter(Context context, String devId) {
        this.context = context;
        this.devId = devId;
        this.model = new DoorBellDirectCameraModel(devId);
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        DeviceBean bean = model.getDeviceBean();
        this.cameraP2P = core != null && bean != null ? core.createCameraP2P(devId) : null;
        this.dpHelper = bean != null ? ThingIPCSdk.createIPCDpHelper(devId) : null;
    }

    @Override
    public void attachView(Object view) {
        this.view = (IDoorBellDirectCameraView) view;
    }

    @Override
    public IDoorBellDirectCameraPanelModel getModel() {
        return model;
    }

    @Override
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(model.getDeviceBean());
    }

    @Override
    public void generateMonitor(Object monitor) {
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    @Override
    public void initMedia() {
        DeviceBean bean = model.getDeviceBean();
        if (cameraP2P == null || bean == null || !bean.getIsOnline()) {
            view.showCameraInfoFailed();
            return;
        }
        view.showCameraInfoConnect(bean.getName());
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                startPreview();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                if (!finished) view.showCameraInfoFailed();
            }
        });
    }

    private void startPreview() {
        if (finished || playing) {
            return;
        }
        cameraP2P.startPreview(CLARITY_HD, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
                if (finished) return;
                view.showCameraPlayView(false);
                view.showSpeakerOpera(accepted);
                if (accepted) setMute(1);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                playing = false;
                if (!finished) view.showCameraInfoFailed();
            }
        });
    }

    @Override
    public void doRetry() {
        if (connected) {
            startPreview();
        } else {
            initMedia();
        }
    }

    @Override
    public void stopMedia() {
        if (playing && cameraP2P != null) {
            cameraP2P.stopPreview(null);
        }
        playing = false;
    }

    @Override
    public void startTalk() {
        accepted = true;
        if (dpHelper != null && dpHelper.querySupportByDPCode("ipc_doorbell_fb")) {
            dpHelper.publishDps("ipc_doorbell_fb", DoorbellCallState.ANSWERED.getDpValue(), null);
        }
        startPreview();
        if (isOnlySingleTalk()) {
            // One way: the visitor is heard, the user holds the talk button to speak.
            view.showSpeakView(true);
            view.showSingleTalk();
            return;
        }
        startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                view.showSpeakView(true);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.showSpeakView(false);
            }
        });
    }

    private void startAudioTalk(OperationDelegateCallBack callBack) {
        if (cameraP2P == null || !connected) {
            callBack.onFailure(0, 0, -1);
            return;
        }
        cameraP2P.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                talking = true;
                callBack.onSuccess(sessionId, requestId, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                talking = false;
                callBack.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    protected void stopTalk() {
        if (talking && cameraP2P != null) {
            cameraP2P.stopAudioTalk(null);
        }
        talking = false;
    }

    @Override
    public boolean isAccept() {
        return accepted;
    }

    @Override
    public void hangOff() {
        stopTalk();
        stopMedia();
    }

    /** An unanswered call is refused, so the doorbell stops ringing. */
    @Override
    public void cancel() {
        if (ThingIPCSdk.getDoorbell() != null && messageId != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
        }
    }

    @Override
    public void finishDoorBellCall() {
        stopTalk();
        hangUp();
        stopMedia();
    }

    /** The call is over: nothing starts again, and the calling state DoorbellPanelApp set is freed. */
    protected void hangUp() {
        finished = true;
        CameraErrorLogger.setInCalling(false);
        CameraErrorLogger.setCallingMessageId(null);
    }

    @Override
    public void turnOnSound() {
        setMute(mute == 2 ? 1 : 2);
    }

    private void setMute(final int next) {
        if (cameraP2P == null || !connected) {
            return;
        }
        cameraP2P.setMute(next, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mute = next;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public boolean startSingeSpeaking() {
        if (!accepted) {
            return false;
        }
        startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.showSingleTalkBtn(true);
                ToastUtil.showToast(context, com.calverex.smart.ipc.camera.ui.R.string.R9);
            }
        });
        return connected;
    }

    @Override
    public void stopSingleSpeaking() {
        stopTalk();
        view.showSingleTalkBtn(accepted);
    }

    @Override
    public boolean isSupportReply() {
        return false;
    }

    /** One way talk is the talk mode kept on the phone for the camera (CameraPrefs "callmode", TalkMode's value). */
    @Override
    public boolean isOnlySingleTalk() {
        return new CameraPrefs(context, devId).getInt("callmode", TalkMode.SINGLE.getTalkValue()) == TalkMode.SINGLE.getTalkValue();
    }

    @Override
    public boolean isSupportHideVoiceChange() {
        return true;
    }

    @Override
    public boolean hasBindLock() {
        return dpHelper != null && dpHelper.querySupportByDPCode(DP_UNLOCK);
    }

    @Override
    public int selectLastChangeVoiceMode() {
        return voiceType;
    }

    @Override
    public void changeVoice(VoiceTypeBean voiceTypeBean) {
        voiceType = voiceTypeBean.getType();
    }

    @Override
    public void getReplyData(Function2<Boolean, List, Unit> callback) {
        callback.invoke(true, Collections.emptyList());
    }

    /** Never offered: no quick reply is listed. */
    @Override
    public void reply(AudioBean bean) {
    }

    @Override
    public void openDoor() {
        if (hasBindLock()) {
            view.showSlideUnlockView();
        } else {
            view.showRemoteUnlockNotSupport();
        }
    }

    @Override
    public void openDoorRequest() {
        publish(DP_UNLOCK, true);
    }

    @Override
    public void closeUnlock() {
        view.showResetSlideUnlockView();
    }

    @Override
    public void changeLockStatus(String dpCode, boolean unlock) {
        publish(dpCode, unlock);
    }

    private void publish(String code, Object value) {
        if (dpHelper == null) {
            view.showRemoteUnlockFailed();
            return;
        }
        dpHelper.publishDps(code, value, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showUnlockResult(false);
                view.showResetSlideUnlockView();
            }

            @Override
            public void onSuccess() {
                view.showUnlockResult(true);
                view.showResetSlideUnlockView();
            }
        });
    }

    @Override
    public void onResume() {
        if (connected && !finished) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        stopMedia();
    }

    @Override
    public void onDestroy() {
        finished = true;
        stopTalk();
        if (cameraP2P != null && connected) {
            cameraP2P.disconnect(null);
        }
        connected = false;
        playing = false;
        if (dpHelper != null) {
            dpHelper.onDestroy();
        }
    }
}
