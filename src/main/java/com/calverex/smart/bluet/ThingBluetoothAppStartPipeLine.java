/*
 * App-start step that initialises the Bluetooth SDK, adds a default listener and then signals
 * login to the account manager. Init comes first so that the listener and login act on an
 * initialised SDK.
 */
package com.calverex.smart.bluet;

import unnamed.AppStartPipeLine;
import unnamed.BluetoothAccountManager;
import unnamed.BluetoothSdkManager;
import unnamed.DefaultBluetoothListener;

public class ThingBluetoothAppStartPipeLine extends AppStartPipeLine {

    @Override
    public void run() {
        BluetoothSdkManager.getInstance().init();
        BluetoothSdkManager.getInstance().getListenerManager()
                .addListener(new DefaultBluetoothListener());

        BluetoothAccountManager.getInstance().onLogin();
    }
}
