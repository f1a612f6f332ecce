// Stand-in for the camera SDK's P2P player (IThingSmartCameraP2P): a camera's live session. The real
// player streams video over P2P and renders it; here StandInCamera's player connects to a stand-in
// camera, renders its blank frame and reports each step to the caller's callback.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public interface IThingSmartCameraP2P<T> {
    /** The view the picture is drawn into. */
    void generateCameraView(Object view);

    void connect(String devId, OperationDelegateCallBack callBack);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    /** Saves the current picture as a PNG in the directory; success data is the file's path. */
    void snapshot(String directory, Context context, OperationDelegateCallBack callBack);

    /** 1 mutes the sound, 0 turns it on. */
    void setMute(int mute, OperationDelegateCallBack callBack);

    boolean isConnecting();
}
