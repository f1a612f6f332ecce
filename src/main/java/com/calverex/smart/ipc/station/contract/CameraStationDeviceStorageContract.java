package com.calverex.smart.ipc.station.contract;

import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;

/** The base station's storage detail page: its space, and the dialogs of its state and formatting. */
public interface CameraStationDeviceStorageContract {

    interface ICameraStationDeviceStorageView {
        void updateStorageInfo(CameraSDInfoBean storageInfo);

        /** The storage is gone: the page can only be left. */
        void showExitNoticeDialog();

        void dismissDialog();

        /** The storage is unusable: format it or leave. */
        void showFormatOrExitDialog();

        /** The storage is being formatted. */
        void showCancelableExitDialog();

        /** The format failed. */
        void showExitConfirmDialog();

        /** The format is done. */
        void showMessageDialog();
    }
}
