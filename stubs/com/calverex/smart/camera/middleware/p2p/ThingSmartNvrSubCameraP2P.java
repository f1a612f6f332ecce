// Stand-in for the camera SDK's P2P player of an NVR/DVR's sub-camera: the session goes through the player
// createCameraP2P makes (by default the SDK core's, StandInCameraPlayer); the stand-in takes no silent
// snapshots and records nothing, so those end in failure.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.standin.StandInCloud;

public class ThingSmartNvrSubCameraP2P implements IThingSmartCameraP2P<Object> {
    protected final int providerType;
    protected final String devId;
    /** The camera's data points by code. */
    protected final IThingIPCDpHelper dpHelper;
    private IThingSmartCameraP2P<Object> player;

    public ThingSmartNvrSubCameraP2P(int providerType, String devId) {
        this.providerType = providerType;
        this.devId = devId;
        this.dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
    }

    /** The player the session goes through. */
    public Object createCameraP2P(int providerType, String devId) {
        return ThingIPCSdk.getCameraInstance().createCameraP2P(devId);
    }

    @SuppressWarnings("unchecked")
    private IThingSmartCameraP2P<Object> player() {
        if (player == null) {
            player = (IThingSmartCameraP2P<Object>) createCameraP2P(providerType, devId);
        }
        return player;
    }

    @Override
    public void generateCameraView(Object view) {
        player().generateCameraView(view);
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        player().connect(devId, callBack);
    }

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        player().startPreview(clarity, callBack);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        player().stopPreview(callBack);
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        player().disconnect(callBack);
    }

    /** Disconnects at once (no wake-up bookkeeping). */
    public void disconnectDirect(OperationDelegateCallBack callBack) {
        disconnect(callBack);
    }

    @Override
    public void snapshot(String directory, Context context, OperationDelegateCallBack callBack) {
        player().snapshot(directory, context, callBack);
    }

    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        player().setMute(mute, callBack);
    }

    @Override
    public boolean isConnecting() {
        return player().isConnecting();
    }

    /** Whether connecting skips waking the camera; the stand-in camera is always awake. */
    public void setIgnoreAwaking(boolean ignore) {
    }

    /** A silent snapshot to storage: 0 taken, negative failed (the stand-in takes none). */
    public int snapshotSilenceV2(String saveName, String preFix) {
        return -1;
    }

    public void snapshotSilence(String saveName, String preFix) {
        snapshotSilenceV2(saveName, preFix);
    }

    /** Ends a local MP4 recording: the stand-in records none, so it fails (-1). */
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        if (callBack != null) {
            StandInCloud.get().post(() -> callBack.onFailure(0, 0, -1));
        }
    }
}
