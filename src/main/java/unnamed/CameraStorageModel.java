/*
 * Decides whether a camera panel shows its extra cloud and playback storage entries. Callers push
 * SD card presence, watch and control permissions and two show-more toggles in through the
 * setters. isShowMoreForCloud and isShowMoreForPlayback AND these flags with live capability
 * checks. The constructor attaches one device manager for the camera and, when the bean reports
 * provider 3, a second one for the parent station, whose answer backs up the SD card check.
 * onDestroy detaches and destroys both managers and drops the bean, after which the station
 * fallback is no longer consulted.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.ipc.panel.api.storage.IStorageModel;
import com.calverex.smart.sdk.bean.DeviceBean;

public class CameraStorageModel implements IStorageModel, OnDeviceChangedListener {
    /**
     * Starts true, so isShowMoreForPlayback stays false until setHasNoSdcard(false) is called. The
     * four permission flags start false and block both show-more results in the same way.
     */
    private boolean noSdcard = true;
    private boolean cloudWatchPermission = false;
    private boolean sdcardWatchPermission = false;
    private boolean cloudControlPermission = false;
    private boolean sdcardControlPermission = false;

    private boolean showMoreOfCloud = true;
    private boolean showMoreOfPlayback = true;
    private String devId;
    protected IThingMqttCameraDeviceManager mqttDeviceManager;
    protected IThingMqttCameraDeviceManager stationDeviceManager;
    protected DeviceBean deviceBean;

    protected String parentDevId;
    protected String nodeId;
    protected int sdkProvider;

    public CameraStorageModel(String devId) {
        this.devId = devId;

        // Created and attached before the bean lookup, so it exists even when the bean is missing
        // and isSupportSdcardStorage can still query it.
        mqttDeviceManager = new CameraDeviceManager(devId, this, 0, this);
        mqttDeviceManager.attach();

        deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // With no bean the constructor stops here: sdkProvider stays 0 and no station manager is
        // made, so every station check returns false.
        if (deviceBean == null) {
            CameraErrorLogger.logError();
            return;
        }
        sdkProvider = CameraConstant.getSdkProvider(deviceBean);
        // provider 3: the camera is a sub-device of a base station
        if (sdkProvider == 3) {
            parentDevId = deviceBean.getParentDevId();
            nodeId = deviceBean.getNodeId();

            // Built like the camera manager but for the parent id and with 1 in place of 0.
            stationDeviceManager = new CameraDeviceManager(parentDevId, this, 1, this);
            stationDeviceManager.attach();
        }
    }

    @Override
    public void attach(androidx.lifecycle.LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void detach() {

    }


    @Override
    public boolean hasCloudControlPermission() {
        return this.cloudControlPermission;
    }

    @Override
    public boolean hasCloudWatchPermission() {
        return this.cloudWatchPermission;
    }

    @Override
    public boolean hasNoSdcard() {
        return this.noSdcard;
    }

    @Override
    public boolean hasSdcardControlPermission() {
        return this.sdcardControlPermission;
    }

    @Override
    public boolean hasSdcardWatchPermission() {
        return this.sdcardWatchPermission;
    }

    @Override
    public boolean isShowMorOfCloud() {
        return showMoreOfCloud;
    }

    @Override
    public boolean isShowMorOfPlayback() {
        return this.showMoreOfPlayback;
    }

    @Override
    public boolean isShowMoreForCloud() {
        boolean isSupportCloud = isSupportCloudStorage(devId);
        CameraLogger.e("[STORAGE]StorageModel", "isShowMoreForCloud,hasCloudWatchPermission=" + this.cloudWatchPermission + ",hasCloudControlPermission=" + this.cloudControlPermission
                + ",isSupportCloud=" + isSupportCloud
                + ",isShowMorOfCloud=" + showMoreOfCloud);
        // Needs all four to be true. For example, a device that supports cloud storage and has
        // watch permission but no control permission gets false.
        return showMoreOfCloud && isSupportCloud && this.cloudWatchPermission && this.cloudControlPermission;
    }

    @Override
    public boolean isShowMoreForPlayback() {
        boolean isSupportSdcard = isSupportSdcardStorage(devId);
        CameraLogger.e("[STORAGE]StorageModel", "isShowMoreForPlayback,hasSdcardWatchPermission=" + this.sdcardWatchPermission + ",hasSdcardControlPermission=" + this.sdcardControlPermission + ",hasNoSdcard=" + this.noSdcard
                + ",isSupportSdcard=" + isSupportSdcard
                + ",isShowPlaybackMoreItem=" + showMoreOfPlayback);
        // Same pattern as the cloud check plus a fifth condition: noSdcard must be false.
        return showMoreOfPlayback && isSupportSdcard && this.sdcardWatchPermission && this.sdcardControlPermission && !this.noSdcard;
    }

    @Override
    public boolean isSupportCloudStorage(String str) {
        IThingIPCCloud ipcCloud = ThingIPCSdk.getCloud();
        // With no cloud service available the answer is false rather than an exception.
        if (ipcCloud != null) {
            return ipcCloud.isSupportCloudStorage(str);
        }
        return false;
    }

    @Override
    public boolean isSupportSdcardStorage(String str) {
        boolean isSupportSdcard = false;
        if (mqttDeviceManager != null) {
            // The argument is not read; the answer comes from the camera manager first.
            isSupportSdcard = mqttDeviceManager.P0();
        }

        // Falls back to the station only when the camera manager said false and the bean names a
        // parent. After onDestroy the bean is null, so this step is skipped.
        if (!isSupportSdcard && deviceBean != null && !TextUtils.isEmpty(deviceBean.getParentDevId())) {
            isSupportSdcard = isSupportStationSDState(deviceBean.getParentDevId());
        }

        return isSupportSdcard;
    }

    @Override
    public boolean isSupportStationSDState(String str) {
        // Only set for provider 3, so other devices get false here even if their bean has a parent
        // id; the argument is not read.
        if (stationDeviceManager != null) {
            return stationDeviceManager.N0();
        }
        return false;
    }

    @Override
    public void onDeviceDpUpdate(String str) {

    }

    @Override
    public void onDeviceInfoUpdate() {

    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean z) {

    }

    @Override
    public void onDeviceRemoved() {

    }

    @Override
    public void onDeviceStatusChanged(boolean z) {

    }

    @Override
    public void onDestroy() {
        // For each manager, detach comes before onDestroy, the reverse of the constructor's
        // create-then-attach order.
        if (mqttDeviceManager != null) {
            mqttDeviceManager.detach();
            mqttDeviceManager.onDestroy();
        }

        if (stationDeviceManager != null) {
            stationDeviceManager.detach();
            stationDeviceManager.onDestroy();
        }

        deviceBean = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void setHasCloudControlPermission(boolean z) {
        this.cloudControlPermission = z;
    }

    @Override
    public void setHasCloudWatchPermission(boolean z) {
        this.cloudWatchPermission = z;
    }

    @Override
    public void setHasNoSdcard(boolean z) {
        this.noSdcard = z;
    }

    @Override
    public void setHasSdcardControlPermission(boolean z) {
        this.sdcardControlPermission = z;
    }

    @Override
    public void setHasSdcardWatchPermission(boolean z) {
        this.sdcardWatchPermission = z;
    }

    @Override
    public void setShowMorOfCloud(boolean z) {
        this.showMoreOfCloud = z;
    }

    @Override
    public void setShowMorOfPlayback(boolean z) {
        this.showMoreOfPlayback = z;
    }
}
