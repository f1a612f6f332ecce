/*
 * Routable list screen whose presenter, created in onCreate through initPresenter, receives each
 * checked item by id; switch changes and item clicks are ignored. Pause, resume and destroy go to
 * the presenter, each before the matching base-class call.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.MotionSensitivityPresenter;

@ThingPageRoute
public class CameraMotionSensitivityActivity extends BaseListActivity {

    private MotionSensitivityPresenter presenter;

    private void initPresenter() {
        // Called only from onCreate, after super.onCreate has returned.
        presenter = new MotionSensitivityPresenter(this,this,mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.F4);
    }

    @Override
    public void onChecked(String id, boolean status) {
        presenter.setChecked(id, status);
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // No null check, unlike onPause and onResume: this relies on onCreate having set the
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
