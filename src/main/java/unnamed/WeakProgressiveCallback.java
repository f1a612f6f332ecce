/*
 * Wraps a virtual-camera progress callback and reaches it through a WeakReference. onFinished,
 * onResponse and onProgress forward their arguments to the referenced callback while it is still
 * reachable, and log "no ref" once it is gone. The referenced object is a WeakCallbackImpl built
 * from holder and callback.
 */
package unnamed;

import com.calverex.smart.camera.callback.ThingProgressiveCallback;
import com.calverex.smart.camera.ipccamerasdk.virtual.ThingVirtualCamera;
import com.calverex.smart.camera.middleware.weakref.WeakRefHolder;

import java.lang.ref.WeakReference;

public final class WeakProgressiveCallback implements ThingProgressiveCallback
{
    public final WeakReference<ThingProgressiveCallback> callbackRef;


    public WeakProgressiveCallback(WeakRefHolder holder, ThingVirtualCamera.ProgressCallback callback)
    {
        // Only the WeakReference is stored here.
        callbackRef = new WeakReference<ThingProgressiveCallback>(
                new WeakCallbackImpl(holder, callback));
    }

    @Override
    public final void onFinished(String s, int i)
    {
        ThingProgressiveCallback cb = callbackRef.get();
        if (cb != null)
            cb.onFinished(s,i);
        else
            CameraLogger.log("WeakThingBaseCallback", "no ref");
    }

    @Override
    public final void onResponse(String s, int i)
    {
        ThingProgressiveCallback cb = callbackRef.get();
        if (cb != null)
            cb.onResponse(s,i);
        else
            CameraLogger.log("WeakThingBaseCallback", "no ref");
    }

    @Override
    public void onEvent(int i, int i1, int i2, String s)
    {
        // onEvent is not forwarded to the wrapped callback. It runs the interface's default
        // implementation instead.
        ThingProgressiveCallback.super.onEvent(i, i1, i2, s);
    }

    @Override
    public final void onProgress(int i, int i1)
    {
        ThingProgressiveCallback cb = callbackRef.get();
        if (cb != null)
            cb.onProgress(i,i1);
        else
            CameraLogger.log("WeakThingBaseCallback", "no ref");
    }

}
