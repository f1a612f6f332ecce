/*
 * Runs the NB-device variant of the update screen. Its NbOtaPresenter is created and started from
 * the initPresenter hook during onCreate, and confirming the upgrade dialog starts the upgrade
 * through that presenter.
 */
package com.calverex.smart.panel.newota.activity;

import android.os.Bundle;

import unnamed.NbOtaPresenter;

public class NBDeviceOTAActivity extends OTAUpdateActivity {

    @Override
    public void onUpgradeConfirmed() {
        presenter.startUpgrade();
    }

    @Override
    protected void initPresenter() {
        // Only a null deviceId skips creation; an empty string still reaches the presenter.
        if (deviceId == null) {
            return;
        }
        presenter = new NbOtaPresenter(this, deviceId, this);
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
