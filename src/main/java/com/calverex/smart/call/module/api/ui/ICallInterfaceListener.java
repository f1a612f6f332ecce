package com.calverex.smart.call.module.api.ui;

/** What a call page tells the call (the call service's side of ICallInterface): ringing, answered, hung up, the link's state. */
public interface ICallInterfaceListener {
    void ring();

    void accept();

    void hangUp();

    void onDisconnect();

    void onConnectStatusChanged(Boolean connected);
}
