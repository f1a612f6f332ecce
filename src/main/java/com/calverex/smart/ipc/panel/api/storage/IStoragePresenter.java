package com.calverex.smart.ipc.panel.api.storage;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/** The camera storage panel's presenter: its model holds the tabs' storage support, rights and "more" flags. */
public interface IStoragePresenter extends IBasePresenter {
    IStorageModel getModel();
}
