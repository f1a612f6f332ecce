package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

/**
 * The base of a camera's cloud storage model (CameraCloudModel): the camera's device bean and SDK provider, its cloud
 * storage (cloudCamera), whether the page is in front (the model sets it in onResume and onPause), the presenter's
 * handler, and the cloud player's session events, which a model overrides as it needs.
 */
public abstract class CameraBasePresenter implements OnP2PCameraListener, CameraNotifyEvent {
    protected final SafeHandler mHandler;
    protected final String devId;
    protected DeviceBean deviceBean;
    protected int sdkProvider;
    protected IThingCloudCamera cloudCamera;
    protected boolean isFront;

    public CameraBasePresenter(Context context, String devId, SafeHandler handler) {
        this.mHandler = handler;
        this.devId = devId;
        this.deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            sdkProvider = DeviceInfoUtils.getSDKProviderByDeviceBean(deviceBean);
        }
        cloudCamera = CloudCameraFactory.create(devId);
    }

    public String getDevId() {
        return devId;
    }

    /** The camera's id, as the cloud storage page's address names it. */
    public String getDeviceId() {
        return devId;
    }

    public String getUUID() {
        return deviceBean == null ? null : deviceBean.getUuid();
    }

    /** The model releases its cloud camera itself; the base holds nothing else to release. */
    public void onDestroy() {
    }

    /** The camera's device events (as its device manager's owner): the cloud model needs none of them. */
    @Override
    public void onEventMainThread(CameraDpCodes event) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
            int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo,
            Object camera) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }
}
