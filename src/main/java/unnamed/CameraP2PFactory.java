package unnamed;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;

/** Makes a camera's P2P player for its provider: the SDK core's player serves every provider here. */
public final class CameraP2PFactory {
    private static final CameraP2PFactory INSTANCE = new CameraP2PFactory();

    private CameraP2PFactory() {
    }

    public static CameraP2PFactory getInstance() {
        return INSTANCE;
    }

    /** A camera's P2P player for its provider, typed as the camera models hold it. */
    public static com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P<Object> create(int providerType, String devId) {
        return (com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P<Object>) INSTANCE.createCameraP2P(providerType, devId);
    }

    public Object createCameraP2P(int providerType, String devId) {
        return ThingIPCSdk.getCameraInstance().createCameraP2P(devId);
    }
}
