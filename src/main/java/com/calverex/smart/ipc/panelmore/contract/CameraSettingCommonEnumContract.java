package com.calverex.smart.ipc.panelmore.contract;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The camera's enum setting page (one value of a data point, chosen from its schema's range). */
public interface CameraSettingCommonEnumContract {

    interface ICameraSettingCommonEnumView extends IBaseListView {
    }
}
