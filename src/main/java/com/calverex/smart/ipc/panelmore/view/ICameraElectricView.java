package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

public interface ICameraElectricView extends IBaseListView {
    void dismissLowPowerDialog();
}
