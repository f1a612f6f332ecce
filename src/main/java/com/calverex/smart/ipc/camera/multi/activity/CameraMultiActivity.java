package com.calverex.smart.ipc.camera.multi.activity;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The multi-camera page, which no line of the tree opens or lays out: here only what its helpers
 * (MultiRoutesAssist, PtzControlPanel) ask of it besides its views.
 */
public class CameraMultiActivity extends AppCompatActivity {

    /** Whether the page is shown upright. */
    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
