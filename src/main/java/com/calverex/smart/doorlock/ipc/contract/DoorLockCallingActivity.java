package com.calverex.smart.doorlock.ipc.contract;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;

import unnamed.DoorBellCallActivity;
import unnamed.DoorLockCallingPresenter;

/**
 * The door lock's incoming call page (route activity_door_lock_calling of DoorLockApp, and the
 * call notification when the app is in the background): the calling base page DoorBellCallActivity
 * (whose log names it DoorLockCallingBaseActivity) on the door lock's presenter, DoorLockCallingPresenter
 * (a picture-only call when the page's "image" extra says so).
 */
public class DoorLockCallingActivity extends DoorBellCallActivity {

    @Override
    public IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> initPresenter() {
        return new DoorLockCallingPresenter(this, devId, "image".equals(getIntent().getStringExtra("image")));
    }
}
