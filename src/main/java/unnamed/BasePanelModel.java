package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * A camera panel's model base: the camera's device, its P2P session (the camera SDK's player), its
 * data points through the device manager (and its gateway's, for a camera behind one) and the model's
 * live data, which its presenter observes on the main thread. deviceType is the camera's SDK provider
 * (2: a low-power camera, 3: a camera behind a gateway or recorder). Steps run through
 * {@link #action}; the model is active between its page's resume and pause.
 */
public abstract class BasePanelModel implements CameraNotifyEvent, OnDeviceChangedListener {

    /** The model's live data: a key and its value. */
    public interface LiveDataObserver {
        void onChanged(String key, Object value);
    }

    private final String devId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LiveDataObserver observer;

    protected DeviceBean deviceBean;
    protected int deviceType;
    protected IThingSmartCameraP2P<Object> cameraP2P;
    protected IThingMqttCameraDeviceManager deviceManager;
    protected IThingMqttCameraDeviceManager parentDeviceManager;
    protected volatile boolean isActive;

    public BasePanelModel(String devId) {
        this.devId = devId;
        deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        deviceType = CameraConstant.getSdkProvider(deviceBean);
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        if (core != null && deviceBean != null) {
            cameraP2P = core.createCameraP2P(devId);
        }
        deviceManager = new CameraDeviceManager(devId, this, 0, this);
        deviceManager.attach();
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getParentDevId())) {
            parentDeviceManager = new CameraDeviceManager(deviceBean.getParentDevId(), this, 1, null);
            parentDeviceManager.attach();
        }
        ThingSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return devId;
    }

    public void observe(LiveDataObserver observer) {
        this.observer = observer;
    }

    /** Hands a value to the observer on the main thread. */
    protected void sendLiveData(String key, Object value) {
        mainHandler.post(() -> {
            if (observer != null) observer.onChanged(key, value);
        });
    }

    /** A step to run: subscribeOn/observeOn choose its threads. */
    protected <T> AsyncObservable<T> action(BackgroundTask<T> task) {
        return AsyncObservable.create(task);
    }

    public boolean isConnect() {
        return cameraP2P != null && cameraP2P.isConnecting();
    }

    public boolean isShare() {
        return deviceBean != null && deviceBean.getIsShare();
    }

    public boolean inOnline() {
        DeviceBean bean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        return bean != null && bean.getIsOnline();
    }

    public void onResume() {
        isActive = true;
    }

    public void onPause() {
        isActive = false;
    }

    public void onDestroy() {
        isActive = false;
        observer = null;
        ThingSmartSdk.getEventBus().unregister(this);
        if (deviceManager != null) deviceManager.detach();
        if (parentDeviceManager != null) parentDeviceManager.detach();
    }

    /** A data point of the camera changed (its code). */
    @Override
    public void onDeviceDpUpdate(String dpCode) {
    }

    /** The camera went on or off line: live data "device_online". */
    @Override
    public void onDeviceStatusChanged(boolean online) {
        sendLiveData("device_online", online);
    }

    /** The P2P session's state changed (0: connected): live data "session_status". */
    public void onSessionStatusChanged(Object sessionId, int requestId, int status) {
        sendLiveData("session_status", status);
    }

    /** An event about the camera: its removal ends the page (live data "device_removed"). */
    @Override
    public void onEventMainThread(CameraDpCodes event) {
        if (event.getCategory() == CameraDpCodes.DpCategory.DEVICE_REMOVE && TextUtils.equals(event.getDevId(), devId)) {
            sendLiveData("device_removed", true);
        }
    }
}
