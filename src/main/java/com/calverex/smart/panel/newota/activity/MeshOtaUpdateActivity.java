/*
 * Runs the mesh-network variant of the update screen, whose presenter is a MeshOtaPresenter built
 * from the device id and a mesh id read from the intent. While upgradeState is 2, back shows a
 * dialog whose listener methods only return true, so back does not leave the screen then. Stopping
 * the screen in that state posts the upgrade notification. The toolbar title view is set to keep
 * the screen awake.
 */
package com.calverex.smart.panel.newota.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calverex.ota.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.OtaUpdatePresenter;
import unnamed.MeshOtaPresenter;

public class MeshOtaUpdateActivity extends OTAUpdateActivity {


    private String meshId;

    @Override
    protected boolean isUpgrading() {
        return upgradeState == 2;
    }

    @Override
    public void showExitDialog() {
        // Empty title and empty cancel label, with only the confirm label filled.
        FamilyDialogUtils.p(this, "", getString(R.string.F), getString(com.calverex.smart.base.R.string.b2), "", true,
                new BooleanConfirmAndCancelListener() {

                    @Override
                    public boolean onConfirm(Object arg) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object arg) {
                        return true;
                    }
                });
    }

    @Override
    public OtaUpdatePresenter createPresenter() {
        // deviceId and meshId are both read in initData.
        return new MeshOtaPresenter(this, deviceId, meshId, this);
    }

    protected void keepToolbarScreenOn() {
        // Does nothing if the toolbar or its title view is absent.
        if (mToolBar != null) {
            TextView titleView = mToolBar.findViewById(com.calverex.smart.uispecs.R.id.h1);
            if (titleView != null) {
                titleView.setKeepScreenOn(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Calls the parent first so deviceId and the device flags are set. meshId is null if the
        // extra is missing.
        super.initData();
        meshId = getIntent().getStringExtra("meshId");
    }

    @Override
    public void onBackPressed() {
        if (isUpgrading()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.calverex.smart.base.R.string.w);
        // Runs after super.onCreate so the toolbar already exists.
        keepToolbarScreenOn();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checks only the state; this method does not test the device type.
        if (upgradeState == 2) {
            sendUpgradeNotification();
        }
    }
}
