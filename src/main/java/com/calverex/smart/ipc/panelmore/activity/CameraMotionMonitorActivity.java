/*
 * Routable list screen that forwards all three list events to its presenter by id: checked items,
 * switched items and item clicks. The presenter is created in onCreate, and pause, resume and
 * destroy are forwarded to it, each before the matching base-class call.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.MotionMonitorPresenter;

@ThingPageRoute
public class CameraMotionMonitorActivity extends BaseListActivity {

    private MotionMonitorPresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.C0);
    }

    @Override
    public void onChecked(String id, boolean status) {
       // Called by the base list activity; this assumes onCreate has already set the presenter.
       presenter.setChecked(id, status);
    }

    @Override
    public void onSwitched(String id, boolean status) {
        presenter.setSwitched(id, status);
    }

    @Override
    public void onClick(String id) {
        presenter.onItemClick(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MotionMonitorPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {

        // No null check, unlike onPause and onResume: this relies on onCreate having created the
        // presenter.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(presenter!=null){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(presenter!=null){
            presenter.onResume();
        }
        super.onResume();
    }
}
