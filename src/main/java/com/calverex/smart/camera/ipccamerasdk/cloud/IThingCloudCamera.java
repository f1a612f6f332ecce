package com.calverex.smart.camera.ipccamerasdk.cloud;

/** A camera's cloud storage (its recordings kept in the cloud). */
public interface IThingCloudCamera {
}
