/*
 * Sound-check settings screen that only passes events on. Item clicks, check changes and switch
 * changes all go to a SoundCheckPresenter built in onCreate from the device id. The presenter is
 * released in onDestroy. newIntent stores the id under "extra_camera_uuid".
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.ui.old.R;

import unnamed.SoundCheckPresenter;

public class SoundCheckActivity extends BaseSettingActivity {
    private SoundCheckPresenter presenter;

    public static Intent newIntent(String mDevId, Context context) {
        Intent intent = new Intent(context, SoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate because it is given the inherited devId field.
        presenter = new SoundCheckPresenter(this, this, devId);
    }

    @Override
    public void onClick(String itemKey) {
        presenter.onClick(itemKey);
    }

    @Override
    public void onChecked(String itemKey, boolean checked) {
        presenter.onChecked(itemKey, checked);
    }

    @Override
    public void onSwitched(String itemKey, boolean checked) {
        presenter.onSwitched(itemKey, checked);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.Q0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
