package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

/** What the playback model tells its presenter besides its live data: SD card, sleep and banner events. */
public interface IModelListener {
    /** True when the listener reconnects the lost session itself. */
    boolean interceptReConnect();

    void onSdcardFormat(boolean success, String message);

    void onSdcardFormatPercent(boolean success, String percent);

    void onDevSleep(boolean sleep, String source, String message);

    void onBannerInfoSuccess(CameraCloudBannerBean bean);

    void onBannerInfoFail(CameraCloudBannerBean bean);
}
