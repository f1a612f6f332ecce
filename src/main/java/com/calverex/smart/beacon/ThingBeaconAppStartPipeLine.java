/*
 * Connects the shared BeaconManager when the app-start pipeline runs this step.
 */
package com.calverex.smart.beacon;

import unnamed.AppStartPipeLine;
import unnamed.BeaconManager;

public class ThingBeaconAppStartPipeLine extends AppStartPipeLine {
    @Override
    public void run() {
        BeaconManager.getInstance().connect();
    }
}
