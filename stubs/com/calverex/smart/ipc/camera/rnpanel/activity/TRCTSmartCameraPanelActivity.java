// Stand-in for the React Native host of a camera's RN panel (the page RnPanelApp opens for route
// rn_camera_panel): the panel host stand-in StandInPanelActivity, showing the camera named by the
// route's devId extra.
package com.calverex.smart.ipc.camera.rnpanel.activity;

import android.os.Bundle;

import com.calverex.smart.standin.StandInPanelActivity;

public class TRCTSmartCameraPanelActivity extends StandInPanelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(EXTRA_DEV_ID)) {
            getIntent().putExtra(EXTRA_DEV_ID, getIntent().getStringExtra("devId"));
        }
        super.onCreate(savedInstanceState);
    }
}
