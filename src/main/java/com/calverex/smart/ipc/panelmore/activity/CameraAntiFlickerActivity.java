/*
 * List screen whose checked rows are forwarded to CameraAntiFlickerPresenter as updateSwitch
 * calls; the presenter follows the activity's pause, resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;

import unnamed.CameraAntiFlickerPresenter;

public class CameraAntiFlickerActivity extends BaseListActivity {

    private CameraAntiFlickerPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraAntiFlickerPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String functionNum) {
    }

    @Override
    public void onSwitched(String functionNum, boolean switchStatus) {
    }

    /**
     * Only check events reach the presenter; clicks and switch toggles do nothing on this screen.
     */
    @Override
    public void onChecked(String functionNum, boolean checkStatus) {
        presenter.updateSwitch(functionNum, checkStatus);
    }

    @Override
    protected void onPause() {
        // The presenter is paused before super.onPause and, in onResume, resumed before
        // super.onResume.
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

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.X6);
    }



    /**
     * Builds a launch intent carrying the device id under "extra_camera_uuid", the same key
     * openDayPicker uses for its device id.
     */
    public static Intent newIntent(String devId, Context context){
        Intent intent = new Intent(context, CameraAntiFlickerActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }
}
