package com.calverex.smart.ipc.panel.api.doorbell;

import android.net.Uri;

import com.calverex.smart.sdk.bean.DeviceBean;

/** The ringing doorbell's picture page (DoorBellCallingActivity): its doorbell, the ring's picture, answer and refuse. */
public interface IDoorBellView {
    void onGetDeviceBean(DeviceBean deviceBean);

    /** The ring's picture at the address, decrypted with the key. */
    void loadPicture(String url, String key);

    void loadPicture(Uri uri);

    void showLoading();

    void hideLoading();

    void finishActivity();
}
