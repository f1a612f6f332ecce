// Stand-in for the camera SDK's ThingVirtualCamera: only its progress callback type, the answer of a
// virtual camera's long operation (as ThingProgressiveCallback).
package com.calverex.smart.camera.ipccamerasdk.virtual;

import com.calverex.smart.camera.callback.ThingProgressiveCallback;

public class ThingVirtualCamera {
    public interface ProgressCallback extends ThingProgressiveCallback {
    }
}
