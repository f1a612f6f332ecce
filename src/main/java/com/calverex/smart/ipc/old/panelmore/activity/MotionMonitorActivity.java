/*
 * Motion-monitor settings screen that holds no logic of its own. Item clicks, check changes and
 * switch changes go straight to a MotionMonitorPresenter built in onCreate with the device id.
 * newIntent puts that id under "extra_camera_uuid".
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.ui.old.R;

import unnamed.MotionMonitorPresenter;

public class MotionMonitorActivity extends BaseSettingActivity {

    private MotionMonitorPresenter presenter;

    public static Intent newIntent(String mDevId, Context context) {
        Intent intent = new Intent(context, MotionMonitorActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate because it is given the inherited devId field, and released
        // in onDestroy.
        presenter = new MotionMonitorPresenter(this, this, devId);
    }

    @Override
    public void onClick(String itemKey) {
        presenter.onItemClick(itemKey);
    }

    @Override
    public void onChecked(String itemKey, boolean checked) {
        presenter.setChecked(itemKey, checked);
    }

    @Override
    public void onSwitched(String itemKey, boolean checked) {
        presenter.setSwitched(itemKey, checked);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.e0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
