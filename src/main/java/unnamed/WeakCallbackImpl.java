package unnamed;

import com.calverex.smart.camera.callback.ThingProgressiveCallback;
import com.calverex.smart.camera.ipccamerasdk.virtual.ThingVirtualCamera;
import com.calverex.smart.camera.middleware.weakref.WeakRefHolder;

/**
 * Hands a virtual camera's progress on to its callback; the holder keeps it alive (WeakProgressiveCallback
 * holds it only weakly), so it lasts as long as the holder's owner.
 */
public final class WeakCallbackImpl implements ThingProgressiveCallback {
    private final ThingVirtualCamera.ProgressCallback callback;

    public WeakCallbackImpl(WeakRefHolder holder, ThingVirtualCamera.ProgressCallback callback) {
        this.callback = callback;
        if (holder != null) {
            holder.hold(this);
        }
    }

    @Override
    public void onFinished(String data, int code) {
        if (callback != null) callback.onFinished(data, code);
    }

    @Override
    public void onResponse(String data, int code) {
        if (callback != null) callback.onResponse(data, code);
    }

    @Override
    public void onProgress(int progress, int total) {
        if (callback != null) callback.onProgress(progress, total);
    }
}
