package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/** The ringing doorbell's picture page presenter: answer or refuse the ring. */
public interface IDoorBellPresenter extends IBasePresenter<IDoorBellModel, IDoorBellView> {
    void answer();

    void refuse();
}
