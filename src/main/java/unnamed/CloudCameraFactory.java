/*
 * Each call returns a new CloudCameraImpl; its device is set later through createCloudDevice, not
 * from devId.
 */
package unnamed;

import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

/** A camera's cloud storage handle. */
public final class CloudCameraFactory {
    private CloudCameraFactory() {
    }

    public static IThingCloudCamera create(String devId) {
        return new CloudCameraImpl();
    }
}
