package com.calverex.smart.ipc.panelmore.contract;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The privacy zone page: a settings list its presenter fills. */
public interface CameraPrivacyZoneContract {

    interface View extends IBaseListView {
    }
}
