package com.calverex.smart.ipc.panel.api.storage;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;

/** The camera storage panel (cloud and SD card tabs) as its presenter sees it. */
public interface IStorageView extends IBaseView {
}
