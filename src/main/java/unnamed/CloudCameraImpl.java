package unnamed;

import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

/** A camera's cloud storage; the stand-in cloud keeps no camera recordings. */
public class CloudCameraImpl implements IThingCloudCamera {
}
