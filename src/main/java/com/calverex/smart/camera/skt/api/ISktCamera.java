/*
 * Declares a per-device camera contract: events run with an optional parameter map and callback,
 * tasks are created from camera parameters and later released, and two listener kinds are added
 * and removed.
 */
package com.calverex.smart.camera.skt.api;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;

import java.util.Map;

import unnamed.CameraListener;
import unnamed.CameraParams;
import unnamed.TaskCallback;
import unnamed.TaskEvent;

public interface ISktCamera {

    void execute(TaskEvent event, @Nullable Map<String, Object> params, boolean toLooper, @Nullable TaskCallback callback);

    /**
     * May return null, so callers must check before later passing it to releaseTask.
     */
    @Nullable
    Object createTask(CameraParams cameraParams);

    void releaseTask(Object task);

    void subscribe(CameraListener listener);

    void unsubscribe(CameraListener listener);

    void addListener(AbsP2pCameraListener listener);

    void removeListener(AbsP2pCameraListener listener);
}
