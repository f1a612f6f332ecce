package com.calverex.smart.ipc.station.contract;

/** The base station's storage page: the storages it supports and the one it records to. */
public interface CameraStationStorageContract {

    interface ICameraStationStorageView {
        /** The supported storages, one bit each (0: none). */
        void updateSupportStorage(int support);

        /** The storage the station records to, its bit (0: none). */
        void updateSelectedStorage(int select);
    }
}
