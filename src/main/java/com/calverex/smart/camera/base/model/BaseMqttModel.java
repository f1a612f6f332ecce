/*
 * Panel model backed by MQTT device managers and the SDK event bus. The constructor attaches a
 * manager for the device and loads its DeviceBean. For provider 3 it also attaches one for the
 * parent gateway, and then it registers for events. onEventMainThread turns remove, update,
 * network and status events into handler messages, a route to a removal dialog, or a refreshed
 * DeviceBean. Getters read the bean and return null or false once it is missing, including after
 * onDestroy clears it.
 */
package com.calverex.smart.camera.base.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import unnamed.ActivityStack;
import unnamed.AppContext;
import unnamed.CameraDeviceManager;
import unnamed.CameraDpCodes;
import unnamed.CameraErrorLogger;
import unnamed.CameraLogger;
import unnamed.MessageFactory;
import unnamed.RouteBuilder;
import unnamed.Router;

public abstract class BaseMqttModel extends BaseModel implements IPanelModel, CameraNotifyEvent, OnDeviceChangedListener {

    private static final String TAG = "BaseMqttModel";

    /**
     * Kept from the constructor even when the bean lookup fails, so DEVICE_STATUS handling can
     * still match events for this device.
     */
    private String mDevId;

    /**
     * Stays 0 when no DeviceBean was found.
     */
    protected int sdkProvider;

    /**
     * parentId and mNodeId are set only when sdkProvider is 3.
     */
    protected String parentId;

    protected String mNodeId;

    protected IThingMqttCameraDeviceManager mMQTTCamera;

    /**
     * Null unless sdkProvider is 3; onDestroy checks for it.
     */
    protected IThingMqttCameraDeviceManager mMQTTGWCamera;

    protected DeviceBean mDeviceBean;

    /**
     * When true, a DEVICE_REMOVE event goes to the error logger instead of opening the removal
     * dialog.
     */
    protected boolean selfRemove;

    /**
     * True between onResume and onPause.
     */
    protected boolean isFont;


    public BaseMqttModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        // Created and attached before the bean lookup, so even a missing device leaves this
        // manager attached until onDestroy.
        mMQTTCamera = new CameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.attach();
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // With no bean the constructor returns before the gateway manager and event-bus
        // registration, so such a model receives no CameraDpCodes events.
        if (mDeviceBean == null) {
            CameraErrorLogger.report();
            return;
        }
        sdkProvider = DeviceInfoUtils.getSDKProviderByDeviceBean(mDeviceBean);
        // sub-device behind a gateway: also listen on the parent device
        if (sdkProvider == 3) {
            parentId = mDeviceBean.getParentDevId();
            mNodeId = mDeviceBean.getNodeId();
            mMQTTGWCamera = new CameraDeviceManager(parentId, this, 1, this);
            mMQTTGWCamera.attach();
        }
        ThingSmartSdk.getEventBus().register(this);
    }

    @Override
    public String getDevId() {
        // Reads the bean rather than mDevId, so this returns null after onDestroy or a failed
        // lookup.
        if (mDeviceBean == null) return null;
        return mDeviceBean.getDevId();
    }

    @Override
    public String getDeviceName() {
        if (mDeviceBean != null) {
            return mDeviceBean.getName();
        } else {
            return null;
        }
    }

    @Override
    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        } else {
            return null;
        }
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    /** Whether the camera's P2P session is up: an MQTT-only model has none (BaseCameraModel's has). */
    public boolean isConnect() {
        return false;
    }

    /** Whether the model has a P2P player for the camera: an MQTT-only model has none. */
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public String getUUID() {
        if (mDeviceBean == null) return null;
        return mDeviceBean.getUuid();
    }

    @Override
    public boolean inOnline() {
        if (mDeviceBean == null) return false;
        return mDeviceBean.getIsOnline();
    }

    @Override
    public boolean isShare() {
        if (mDeviceBean == null) return false;
        return mDeviceBean.getIsShare();
    }

    private boolean isActivityExist(String clsName) {
        Activity activity = ActivityStack.findActivity(clsName);
        // A finishing activity counts as absent.
        return activity != null && !activity.isFinishing();
    }

    private void reset(String devId) {
        // Refreshes only when the event is for the device this bean holds; a bean for "a" with an
        // event for "b" stays unchanged. The refetch can return null, which DEVICE_STATUS handling
        // checks.
        if (mDeviceBean != null && mDeviceBean.getDevId().equals(devId)) {
            if (TextUtils.isEmpty(devId)) {
                return;
            }
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no event arrives while the managers are being torn down.
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.detach();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.detach();
            mMQTTGWCamera.onDestroy();
        }
        // Clearing the bean makes every bean-based getter return null or false from here on.
        mDeviceBean = null;
    }

    @Override
    public void onDeviceDpUpdate(String dps) {
        // The device-listener callbacks below only log; state changes are handled in
        // onEventMainThread.
        CameraLogger.debug(TAG, "onDeviceDpUpdate:" + dps);
    }

    @Override
    public void onDeviceInfoUpdate() {
        CameraLogger.debug(TAG, "onDeviceInfoUpdate");
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean status) {
        CameraLogger.debug(TAG, "onDeviceNetworkStatusChanged:" + status);

    }

    @Override
    public void onDeviceRemoved() {
        CameraLogger.debug(TAG, "onDeviceRemoved");
    }

    @Override
    public void onDeviceStatusChanged(boolean status) {
        CameraLogger.debug(TAG, "onDeviceStatusChanged:" + status);
    }

    @Override
    public void onEventMainThread(CameraDpCodes event) {
        // Categories are checked in turn; an event matching none of them is ignored.
        if (CameraDpCodes.DpCategory.DEVICE_REMOVE == event.getCategory()) {
            if (!selfRemove) {
                //station过滤
                if (sdkProvider == 3 && isActivityExist("com.calverex.smart.ipc.station.activity.CameraStationActivity")) {
                    CameraErrorLogger.report();
                    return;
                }
                CameraLogger.info("BaseMqttModel", "ipc device remove Dialog " + this.hashCode());
                // The dialog is requested by routing to "home" with the event type, dialog id and
                // localized text as extras.
                RouteBuilder builder = new RouteBuilder(AppContext.getContext(), "home");
                builder.putString("event_type", "show_dialog");
                builder.putString("dialog_id", "devRemove");
                builder.putString("dialog_txt", AppContext.getContext().getString(com.calverex.smart.ipc.camera.ui.R.string.camera_device_removed));
                Router.open(builder);
            } else {
                CameraErrorLogger.report();
            }
        } else if (CameraDpCodes.DpCategory.DEVICE_UPDATE == event.getCategory()) {
            // The bean is refreshed before the peer is marked online and 2070 is posted.
            reset(event.getDevId());
            ThingP2PSdk.getP2P().setRemoteOnline(event.getDevId());
            mHandler.sendEmptyMessage(2070);
        } else if (CameraDpCodes.DpCategory.NETWORK_STATUS == event.getCategory()) {
            // Network status is forwarded as message 2095 with the event's status.
            mHandler.sendMessage(MessageFactory.getMessage(2095, event.getStatus()));
        } else if (CameraDpCodes.DpCategory.DEVICE_STATUS == event.getCategory()) {
            // Device status is forwarded as message 2097; the bean is then refreshed for the
            // event's device id.
            mHandler.sendMessage(MessageFactory.getMessage(2097, event.getStatus()));

            reset(event.getDevId());
            // Only an event for this model's own device triggers the error, and only when the
            // refetch found no bean.
            if (mDeviceBean == null && event.getDevId().equals(mDevId)) {
                CameraLogger.error(TAG, this + " device bean is null");
                CameraErrorLogger.report();
            }
        }
    }

    @Override
    public void onPause() {
        // Only visibility is tracked here; unlike BaseCameraModel, nothing is registered or
        // removed.
        isFont = false;
    }

    @Override
    public void onResume() {
        isFont = true;
    }
}
