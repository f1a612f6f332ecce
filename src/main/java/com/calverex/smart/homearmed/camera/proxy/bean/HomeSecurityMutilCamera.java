package com.calverex.smart.homearmed.camera.proxy.bean;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

/**
 * A camera of the home security camera views: its device, its place in the list and its state as
 * the device reports it (asleep: the privacy data point basic_private on; awake: a low-power
 * camera's wireless_awake, always for a camera without it). Its P2P player (the camera SDK's, made
 * on the first connect) connects, previews into the view it is given and tells its listener of
 * each frame and of a lost session; destroyCamera lets go of the device.
 */
public class HomeSecurityMutilCamera {
    /** Where the preview stands: not asked, started, or failed. */
    public enum PreviewState {
        NONE, SUCCESS, FAIL
    }

    /** Told of each frame the player draws and of a lost session. */
    public interface ICameraListener {
        void receiveFrame();

        void handleDisconnect();
    }

    private DeviceBean deviceBean;
    private int displayOrder;
    private boolean connected;
    private boolean preview;
    private PreviewState previewState = PreviewState.NONE;
    private int clarity = 2;
    private IThingSmartCameraP2P<Object> cameraP2P;
    private ICameraListener cameraListener;
    private String coverPath = "";

    private final AbsP2pCameraListener p2pListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                          int fps, int keyFrame, long timestamp, long progress, long duration, Object camera) {
            if (cameraListener != null) cameraListener.receiveFrame();
        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            if (sessionStatus < 0) {
                connected = false;
                preview = false;
                if (cameraListener != null) cameraListener.handleDisconnect();
            }
        }
    };

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public String getDevId() {
        return deviceBean == null ? null : deviceBean.devId;
    }

    public int getDesplayOrder() {
        return displayOrder;
    }

    public void setDesplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /** The camera's place in the list: its display order. */
    public int getPosition() {
        return displayOrder;
    }

    public boolean isConnect() {
        return connected;
    }

    /** A P2P session is up: the player exists and its connect succeeded. */
    public boolean isConnected() {
        return cameraP2P != null && connected;
    }

    public boolean isOnline() {
        return deviceBean != null && deviceBean.getIsOnline();
    }

    /** Not a camera the SDK can play: it has no camera configuration for the device. */
    public boolean isNotSupport() {
        return ThingIPCSdk.getCameraInstance() == null || ThingIPCSdk.getCameraInstance().getCameraConfig(getDevId()) == null;
    }

    /** The camera in focus, whose steps are tracked: none of these cameras takes the focus. */
    public boolean isFocused() {
        return false;
    }

    public boolean isDeviceSleep() {
        return deviceBean != null && Boolean.TRUE.equals(DpStaticHelper.getCurrentValue(deviceBean.devId, "basic_private", Boolean.class));
    }

    public boolean isDeviceWakeup() {
        if (deviceBean == null) return false;
        Boolean awake = DpStaticHelper.getCurrentValue(deviceBean.devId, "wireless_awake", Boolean.class);
        return awake == null || Boolean.TRUE.equals(awake);
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public PreviewState getPreviewState() {
        return previewState;
    }

    public void setICameraListener(ICameraListener listener) {
        this.cameraListener = listener;
    }

    private IThingSmartCameraP2P<Object> player() {
        if (cameraP2P == null && ThingIPCSdk.getCameraInstance() != null) {
            cameraP2P = ThingIPCSdk.getCameraInstance().createCameraP2P(getDevId());
            if (cameraP2P != null) cameraP2P.registerP2PCameraListener(p2pListener);
        }
        return cameraP2P;
    }

    /** The player draws the picture into this view. */
    public void generateView(Object view) {
        IThingSmartCameraP2P<Object> p2p = player();
        if (p2p != null) p2p.generateCameraView(view);
    }

    public void connect(OperationDelegateCallBack callBack) {
        IThingSmartCameraP2P<Object> p2p = player();
        if (p2p == null) {
            if (callBack != null) callBack.onFailure(0, 0, -1);
            return;
        }
        p2p.connect(getDevId(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                if (callBack != null) callBack.onSuccess(sessionId, requestId, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                if (callBack != null) callBack.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    /** The clarity the next preview starts with (the SDK's code: 2 standard, 4 high). */
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        this.clarity = clarity;
        if (callBack != null) callBack.onSuccess(0, 0, String.valueOf(clarity));
    }

    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        this.clarity = clarity;
        IThingSmartCameraP2P<Object> p2p = player();
        if (p2p == null) {
            previewState = PreviewState.FAIL;
            if (callBack != null) callBack.onFailure(0, 0, -1);
            return;
        }
        p2p.startPreview(this.clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                previewState = PreviewState.SUCCESS;
                if (callBack != null) callBack.onSuccess(sessionId, requestId, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                previewState = PreviewState.FAIL;
                if (callBack != null) callBack.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    public void stopPreview(OperationDelegateCallBack callBack) {
        preview = false;
        previewState = PreviewState.NONE;
        if (cameraP2P != null) {
            cameraP2P.stopPreview(callBack);
        } else if (callBack != null) {
            callBack.onSuccess(0, 0, null);
        }
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        connected = false;
        if (cameraP2P != null) {
            cameraP2P.disconnect(callBack);
        } else if (callBack != null) {
            callBack.onSuccess(0, 0, null);
        }
    }

    /** Lets go of the player: the preview and the session end, and the next connect makes a new one. */
    public void deinit() {
        if (cameraP2P != null) {
            cameraP2P.removeOnP2PCameraListener(p2pListener);
            cameraP2P.stopPreview(null);
            cameraP2P.disconnect(null);
            cameraP2P = null;
        }
        connected = false;
        preview = false;
        previewState = PreviewState.NONE;
    }

    /** Back in view: the preview state of the last session no longer holds. */
    public void resume() {
        preview = false;
        previewState = PreviewState.NONE;
    }

    /**
     * While previewing, keeps the current picture in the folder as the camera's cover (told to
     * IPCCoverImageUtil once saved); returns the last cover kept, "" before the first.
     */
    public String getCover(String path, String devId) {
        if (cameraP2P != null && preview && devId != null) {
            cameraP2P.snapshot(path, null, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (data != null) {
                        coverPath = data;
                        IPCCoverImageUtil.INSTANCE.saveCover(devId, data);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
        return coverPath;
    }

    public void destroyCamera() {
        deinit();
        deviceBean = null;
    }
}
