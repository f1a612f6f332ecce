/*
 * List screen whose row clicks go to CameraFunctionPresenter.handleClick and switch toggles to
 * updateSwitch; the presenter follows pause, resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.CameraFunctionPresenter;

/**
 * 摄像机功能
 **/
@ThingPageRoute
public class CameraFunctionActivity extends BaseListActivity{

    private CameraFunctionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraFunctionPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String functionNum) {
        presenter.handleClick(functionNum);
    }

    @Override
    public void onSwitched(String functionNum, boolean switchStatus) {
        presenter.updateSwitch(functionNum, switchStatus);
    }

    /**
     * Check events are ignored on this screen.
     */
    @Override
    public void onChecked(String functionNum, boolean checkStatus) {

    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Unlike onPause, this calls super first. After the presenter resumes, refresh runs too,
        // so the presenter is asked to refresh on every return to the screen, not only on first
        // display.
        super.onResume();
        presenter.onResume();
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.r1);
    }
}
