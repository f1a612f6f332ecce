package com.calverex.smart.ipc.camera.doorbellpanel.contract;

import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;

import java.util.List;

/** The page that binds a door lock to the doorbell: the locks it may bind, and a bind's success. */
public interface DoorbellRemoteUnlockBindContract {

    interface IDoorbellRemoteUnlockBindView {
        void showLocks(List<DoorLockBean> list);

        void onBindSuccess();
    }
}
