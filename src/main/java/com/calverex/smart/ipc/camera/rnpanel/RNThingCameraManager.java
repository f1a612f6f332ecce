/*
 * Process-wide holder that links the camera objects a React Native camera panel works with. These
 * are an MQTT device manager for PTZ control, a P2P camera that renders into views, and cloud
 * video instances. The MQTT manager, the P2P camera and the primary cloud video are held through
 * WeakReferences, so this manager never keeps them alive. Cloud video instances are also kept
 * strongly in a list until they are unlinked. Views handed over before a P2P camera is linked are
 * queued weakly and bound later by link(IThingSmartCameraP2P).
 */
package com.calverex.smart.ipc.camera.rnpanel;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CloudCameraFactory;
import unnamed.CameraLogger;

public final class RNThingCameraManager {

    private static final String TAG = "RNThingCameraManager";

    private IThingCloudCamera mThingSmartCameraCloud;

    private WeakReference<IThingMqttCameraDeviceManager> weakMQTTCamera;

    private WeakReference<IThingSmartCameraP2P> weakThingSmartCameraP2P;

    private WeakReference<IThingCloudVideo> weakThingCloudVideo;

    /**
     * Created on the first cloud video link. It is a CopyOnWriteArrayList, so
     * setCloudVideo2CameraP2P can iterate it while instances are being unlinked.
     */
    private List<IThingCloudVideo> cloudVideoList;

    /**
     * Views passed to setCameraView2CameraP2p while no P2P camera was reachable; the references
     * are weak so a queued view can still be garbage collected.
     */
    private HashSet<WeakReference<Object>> waitBindCameraViewSet = new HashSet<>();

    private RNThingCameraManager() {
    }

    /**
     * Lazy holder idiom: the instance is created when the holder class is first initialized, which
     * the JVM does once and thread-safely.
     */
    private static class RNThingCameraManagerHolder {
        private static RNThingCameraManager instance = new RNThingCameraManager();
    }

    public static RNThingCameraManager getInstance() {
        return RNThingCameraManagerHolder.instance;
    }

    /**
     * Creates the cloud camera on the first call and returns that same instance until
     * destroyRNCameraManager resets it.
     */
    public IThingCloudCamera createCloudCamera() {
        if (null == mThingSmartCameraCloud) {
            mThingSmartCameraCloud = CloudCameraFactory.create("");
        }
        return mThingSmartCameraCloud;
    }

    /**
     * Deinitializes the cloud camera and drops the links and the view queue. cloudVideoList is not
     * touched; its entries leave only through unlinkThingCloudVideoInstance.
     */
    public void destroyRNCameraManager() {
        if (null != mThingSmartCameraCloud) {
            mThingSmartCameraCloud.deinitCloudCamera();
        }

        mThingSmartCameraCloud = null;

        waitBindCameraViewSet.clear();

        weakThingSmartCameraP2P = null;

        weakMQTTCamera = null;

        weakThingCloudVideo = null;
    }

    /**
     * Returns false when no MQTT camera is linked or it has been collected; otherwise asks the
     * device whether it has the ptz_control data point.
     */
    public boolean isSupportPtz() {
        CameraLogger.d(TAG, "isSupportPtz");
        boolean support = false;
        if (null != weakMQTTCamera) {
            IThingMqttCameraDeviceManager mqttCamera = weakMQTTCamera.get();
            if (null != mqttCamera) {
                support = mqttCamera.getDeviceOperator().querySupportByDPCode("ptz_control");
            }
            CameraLogger.d(TAG, "isSupportPtz  mqttCamera " + mqttCamera + " support " + support);
        }

        return support;
    }

    /**
     * Linking the same live instance again keeps the existing reference; any other argument, null
     * included, replaces it.
     */
    public void link(IThingMqttCameraDeviceManager mqttCamera) {
        CameraLogger.d(TAG, "link");
        if (null != weakMQTTCamera) {
            IThingMqttCameraDeviceManager tempMqttCamera = weakMQTTCamera.get();
            if (null != tempMqttCamera && tempMqttCamera == mqttCamera) {
                CameraLogger.d(TAG, "link  weakMQTTCamera != null");
                return;
            }
        }
        weakMQTTCamera = new WeakReference<>(mqttCamera);
    }

    public void link(IThingSmartCameraP2P cameraP2P) {
        // Views queued while no P2P was available are bound when an instance is linked, whether it
        // is the same instance again or a different one that replaces the reference.
        if (null != weakThingSmartCameraP2P) {
            IThingSmartCameraP2P oldIThingCameraP2P = weakThingSmartCameraP2P.get();
            if (null != oldIThingCameraP2P && oldIThingCameraP2P == cameraP2P) {
                // the same instance is linked again: bind the views that were waiting for it
                for (WeakReference<Object> weakView : waitBindCameraViewSet) {
                    CameraLogger.i(TAG, "link cameraP2p, generateCameraView");
                    oldIThingCameraP2P.generateCameraView(weakView.get());
                }
                waitBindCameraViewSet.clear();
                return;
            }
        }

        CameraLogger.i(TAG, "link cameraP2P " + cameraP2P);
        weakThingSmartCameraP2P = new WeakReference<>(cameraP2P);
        // A null cameraP2P still replaces the reference but leaves the queue for a later link. A
        // queued view that has already been collected is passed on as null.
        if (null != cameraP2P) {
            for (WeakReference<Object> weakView : waitBindCameraViewSet) {
                CameraLogger.i(TAG, "link cameraP2p, generateCameraView");
                cameraP2P.generateCameraView(weakView.get());
            }
            waitBindCameraViewSet.clear();
        }
    }

    /**
     * The newest instance becomes the weakly held primary and is also appended to the list; an
     * instance linked twice appears in the list twice.
     */
    public void linkThingCloudVideoInstance(IThingCloudVideo cloudVideo) {
        weakThingCloudVideo = new WeakReference<>(cloudVideo);
        if (null == cloudVideoList) {
            cloudVideoList = new CopyOnWriteArrayList<>();
        }
        cloudVideoList.add(cloudVideo);
    }

    /**
     * Binds the view at once when a P2P camera is reachable; otherwise the view waits in the queue
     * until the next P2P link.
     */
    public void setCameraView2CameraP2p(Object cameraView) {
        if (null != weakThingSmartCameraP2P && null != weakThingSmartCameraP2P.get()) {
            weakThingSmartCameraP2P.get().generateCameraView(cameraView);
        } else {
            CameraLogger.w(TAG, "setCameraView2CameraP2p cameraP2p no reference");
            waitBindCameraViewSet.add(new WeakReference<>(cameraView));
        }
    }

    /**
     * Only views implementing IRegistorIOTCListener are bound, first to the primary cloud video
     * and then to each instance in the list. Other views get only the warning log.
     */
    public void setCloudVideo2CameraP2P(Object cameraView) {
        if (null != weakThingCloudVideo && null != weakThingCloudVideo.get() && cameraView instanceof IRegistorIOTCListener) {
            weakThingCloudVideo.get().generateCloudCameraView((IRegistorIOTCListener) cameraView);
        } else {
            CameraLogger.w(TAG, "setCloudVideo2CameraP2P cameraP2p no reference");
        }
        if(null != cloudVideoList && !cloudVideoList.isEmpty()) {
            if (cameraView instanceof IRegistorIOTCListener) {
                for (IThingCloudVideo cloudVideo : cloudVideoList) {
                    cloudVideo.generateCloudCameraView((IRegistorIOTCListener) cameraView);
                }
            }
        }
    }

    /**
     * Publishes the direction's DP value on ptz_control, but only when the device reports that
     * data point. Any direction other than the four listed publishes nothing.
     */
    public void startPtz(PTZDirection direction) {
        if (null != weakMQTTCamera) {
            IThingMqttCameraDeviceManager mqttCamera = weakMQTTCamera.get();
            if (null != mqttCamera && mqttCamera.getDeviceOperator().querySupportByDPCode("ptz_control")) {
                switch (direction) {
                    case LEFT:
                    case UP:
                    case RIGHT:
                    case DOWN:
                        mqttCamera.getDeviceOperator().publishDps("ptz_control", direction.getDpValue(), null);
                        break;
                }
            }
        }
    }

    /**
     * Stops motion by publishing true on ptz_stop, gated on ptz_control support in the same way as
     * startPtz.
     */
    public void stopPtz() {
        if (null != weakMQTTCamera) {
            IThingMqttCameraDeviceManager mqttCamera = weakMQTTCamera.get();
            if (null != mqttCamera && mqttCamera.getDeviceOperator().querySupportByDPCode("ptz_control")) {
                mqttCamera.getDeviceOperator().publishDps("ptz_stop", true, null);
            }
        }
    }

    /**
     * Removes one occurrence from the list; the weak primary reference set by
     * linkThingCloudVideoInstance stays as it is.
     */
    public void unlinkThingCloudVideoInstance(IThingCloudVideo cloudVideo) {
        if (null != cloudVideoList) {
            cloudVideoList.remove(cloudVideo);
        }
    }
}
