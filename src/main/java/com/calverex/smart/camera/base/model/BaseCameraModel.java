/*
 * Adds a P2P camera to the MQTT model. The constructor builds the camera for the device's SDK
 * provider and an OTA manager. onResume and onPause register and remove one listener, which turns
 * frame and session callbacks into handler messages and subclass hooks. onDestroy tears down OTA,
 * the camera business and P2P before the MQTT side. When the device bean was not found, neither
 * field is created.
 */
package com.calverex.smart.camera.base.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;

import java.nio.ByteBuffer;

import unnamed.CameraP2PFactory;
import unnamed.CameraDpCodes;
import unnamed.CameraSessionTracker;
import unnamed.IpcOtaManager;
import unnamed.MessageFactory;

public abstract class BaseCameraModel extends BaseMqttModel implements IPanelModel, CameraNotifyEvent {

    /**
     * Null when the device bean was missing or the factory returned none; every use checks for
     * null.
     */
    protected IThingSmartCameraP2P<Object> mThingSmartCamera;

    /**
     * Null if creation threw or the device bean was missing.
     */
    protected IpcOtaManager mIPCOTAManager;
    protected AbsP2pCameraListener p2pListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int fps, int keyFrame, long timestamp, long progress, long duration, Object camera) {
            mHandler.sendMessage(MessageFactory.getMessage(2080, 0, timestamp));
        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            // The handler message goes first, then the session is recorded, then the subclass hook
            // runs.
            mHandler.sendMessage(MessageFactory.getMessage(2033, 1, sessionStatus));
            CameraSessionTracker.record(getDevId(),
                    CameraDpCodes.DpCategory.SESSION,
                    CameraDpCodes.DpOperation.START,
                    System.identityHashCode(this));
            BaseCameraModel.this.onSessionStatusChanged(camera, sessionId, sessionStatus);
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object camera) {
            // With a null frameInfo no 2080 message is sent, but the hook below still runs and
            // receives null.
            if (null != frameInfo) {
                onReceiveFrameYUVData(sessionId, y, u, v, frameInfo.getWidth(), frameInfo.getHeight(), frameInfo.getFrameRate(), frameInfo.getIsKeyFrame(), frameInfo.getTimeStamp(), frameInfo.getProgress(), frameInfo.getDuration(), camera);
            }
            BaseCameraModel.this.onReceiveFrameYUVData(sessionId, y, u, v, frameInfo, camera);
        }
    };

    /**
     * Empty hook for subclasses; it runs for each YUV frame while the listener is registered, and
     * frameInfo may be null.
     */
    protected void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object camera) {

    }

    /**
     * Empty hook for subclasses; it runs after the 2033 message and the session record.
     */
    protected void onSessionStatusChanged(Object camera, int channel, int sessionStatus) {

    }

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        // super has already looked up mDeviceBean; if it is null, no camera or OTA manager is
        // made, so isInitCamera returns false and onDestroy skips them.
        if (mDeviceBean == null) return;
        initThingSmartCamera(devId);
        // Subclasses whose useSameCameraTag returns true keep the camera's existing tag instead of
        // this model's hash code.
        if (mThingSmartCamera != null && !useSameCameraTag()) {
            mThingSmartCamera.setCameraTag(this.hashCode());
        }
        // A failed OTA manager creation is only printed; construction still succeeds and the field
        // stays null.
        try {
            mIPCOTAManager = IpcOtaManager.create(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    protected boolean useSameCameraTag() {
        return false;
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers.
     */
    protected void initThingSmartCamera(String devId) {
        mThingSmartCamera = CameraP2PFactory.create(sdkProvider, devId);
    }

    @Override
    public boolean isConnect() {
        // A missing camera reads as not connected.
        return mThingSmartCamera != null ? mThingSmartCamera.isConnecting() : false;
    }

    @Override
    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    @Override
    public void onDestroy() {
        if (mIPCOTAManager != null) {
            mIPCOTAManager.release();
        }
        if (mThingSmartCamera != null) {
            // The business layer is destroyed before P2P, and both before super.onDestroy detaches
            // the MQTT managers.
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mThingSmartCamera != null) {
            // Because the listener is removed on pause and registered on resume, frame and session
            // callbacks arrive only while the model is resumed.
            mThingSmartCamera.removeOnP2PCameraListener(p2pListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.registerP2PCameraListener(p2pListener);
        }
    }
}
