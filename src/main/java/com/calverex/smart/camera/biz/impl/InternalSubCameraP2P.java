/*
 * Runs a P2P session for an NVR sub-camera, registered as type 3. While the app is in the
 * background, a connecting session is dropped. connect can send a wake-up data point before
 * delegating to the parent. Silent snapshots are stored in a per-device directory and the gallery
 * is refreshed. Finished MP4 recordings are inserted through MediaFileInserter, and the caller
 * receives the returned path.
 */
package com.calverex.smart.camera.biz.impl;

import android.app.Activity;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.ThingSmartNvrSubCameraP2P;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.GalleryRefresher;
import unnamed.CameraLogger;
import unnamed.MediaFileInserter;
import unnamed.CameraP2PFactory;
import unnamed.ServiceLocator;
import unnamed.SnapshotStorage;

class InternalSubCameraP2P extends ThingSmartNvrSubCameraP2P {
    /**
     * When true, connect skips publishing the wireless_awake wake-up. The value is set only
     * through setIgnoreAwaking.
     */
    private boolean ignoreAwaking=false;
    /**
     * Keeps the weakly registered foreground callback alive for the lifetime of this object.
     */
    private IPCEventCallback foregroundCallback;
    InternalSubCameraP2P(String devId, Activity activity) {
        super(3, devId);
        AbsCameraUiService uiService = (AbsCameraUiService)ServiceLocator.getService(AbsCameraUiService.class.getName());
        // Without the UI service no callback is registered, so moving to the background never
        // disconnects this session.
        if (uiService != null) {
            uiService.addWeakCallback(new WeakReference(foregroundCallback = new IPCEventCallback() {
                public void onResult(Object result) {
                    // drop the connection once the app goes to the background
                    if (result instanceof ForeGroundStatusModel) {
                        // Disconnects only when the model reports background and a connection
                        // attempt is in progress. Foreground events and idle sessions are ignored.
                        if (!((ForeGroundStatusModel)result).isForeground() && InternalSubCameraP2P.this.isConnecting()) {
                            // The null callback means the result of this disconnect is not
                            // reported to anyone.
                            InternalSubCameraP2P.super.disconnect((OperationDelegateCallBack)null);
                        }
                    }

                }
            }));
        }
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // The wake-up is considered only when the device bean is known, a DP helper exists and the
        // device supports the wireless_awake DP code.
        if (deviceBean != null && dpHelper != null && dpHelper.querySupportByDPCode("wireless_awake")) {
            int supportType = CameraConstant.getSdkProvider(deviceBean);
            CameraLogger.info("InternalThingSubCameraP2P", "IPC wireless_awake sdkProvider =" + supportType);
            // The wake-up is sent only for SDK provider value 3 and only while ignoreAwaking is
            // false.
            if (supportType == 3 && !ignoreAwaking) {
                // The wake-up is published before super.connect starts. Its result is not observed
                // because the callback is null.
                dpHelper.publishDps("wireless_awake", Boolean.TRUE, null);
            }
        }

        super.connect(devId, callBack);
    }

    @Override
    public Object createCameraP2P(int p2pType, String devId){
        CameraLogger.info("InternalThingSubCameraP2P", "createCameraP2P, provider: " + p2pType + ", devId: " + devId);
        return CameraP2PFactory.getInstance().createCameraP2P(p2pType, devId);
    }

    @Override
    public void disconnectDirect(OperationDelegateCallBack callBack) {
        // Goes straight to the parent disconnect.
        super.disconnect(callBack);
    }

    @Override
    public void setIgnoreAwaking(boolean flag){
        this.ignoreAwaking=flag;
    }

    @Override
    public void snapshotSilence(String saveName, String preFix) {
        int ret = super.snapshotSilenceV2(saveName, preFix);
        // A negative return skips storage and the gallery refresh.
        if (ret >= 0) {
            // Concatenates the two arguments directly. For example, saveName "a" and preFix "b"
            // give "ab".
            String photoName = saveName + preFix;
            SnapshotStorage.saveSnapshot(AppContext.getContext(), SnapshotStorage.getSnapshotDir(this.devId), photoName);
            GalleryRefresher.refresh(photoName);
        }
    }

    @Override
    public void stopRecordLocalMp4(final OperationDelegateCallBack callback){
        super.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String videoPath) {
                // With a null callback the recording is not inserted, and success goes unreported.
                if(null != callback){
                    MediaFileInserter saver = new MediaFileInserter(ThingSdk.getApplication());
                    // The caller receives the path returned by insert instead of the original
                    // videoPath.
                    String newVideoPath=saver.insert(videoPath,"video/mp4");
                    callback.onSuccess(sessionId, requestId, newVideoPath);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if(null != callback){
                    // Failures are forwarded unchanged, and no media insertion happens.
                    callback.onFailure(sessionId,requestId,errCode);
                }
            }
        });
    }
}
