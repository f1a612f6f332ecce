package com.calverex.smart.ipc.camera.multi.camera;

/**
 * A camera view's callback kept by CameraCacheManager for a camera; a callback pushed out of the
 * cache is told that it is no longer retained.
 */
public interface ViewCallback {
    void setRetained(boolean retained);
}
