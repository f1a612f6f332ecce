/*
 * A list screen for choosing the camera work mode. A checked row is passed to a presenter, while
 * clicks and switches are ignored. The presenter is created after super.onCreate and follows
 * pause, resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.WorkModePresenter;

@ThingPageRoute
public class CameraWorkModeActivity extends BaseListActivity {

    private WorkModePresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_work_mode_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // The row key and its new checked state go to the presenter, which applies the selection.
        presenter.onItemChecked(key, value);
    }

    @Override
    public void onClick(String key) {
        //nothing
    }

    @Override
    public void onSwitched(String key, boolean value) {
        //nothing
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited device id ties the presenter to the camera this screen was opened for.
        presenter = new WorkModePresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and resume skip the presenter when it is null.
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }
}
