package com.calverex.device.base.info.interactor.repository;

import com.calverex.smart.sdk.api.IThingDataCallback;

import java.io.File;

/** Changes a device's icon in the cloud. */
public interface ModifyDevInfoInteractor {

    /** Puts the product's default icon back; answers its URL. */
    void resetIcon(String devId, IThingDataCallback<String> callback);

    /** Uploads an image file as the device's icon. */
    void uploadIcon(String devId, String name, File file, ModifyDeviceImgCallback callback);

    /** Whether the device still shows its product's default icon. */
    void isDefaultIcon(String devId, IThingDataCallback<Boolean> callback);

    /** Sets an icon already in the cloud (its path) as the device's icon. */
    void updateIcon(String devId, String name, String url, ModifyDeviceImgCallback callback);

    interface ModifyDeviceImgCallback {
        /** The icon changed; its URL. */
        void onSuccess(String url);

        /** The change failed. */
        void onFailure();
    }
}
