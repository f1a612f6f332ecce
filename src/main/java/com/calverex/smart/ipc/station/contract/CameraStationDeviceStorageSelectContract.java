package com.calverex.smart.ipc.station.contract;

/** The base station's storage choice page. */
public interface CameraStationDeviceStorageSelectContract {

    interface ICameraStationDeviceStorageSelectView {
        void showSelectedStorage(int storage);

        void showSetStorageFailed();
    }
}
