package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.SingleRecordingTimePresenter;

/**
 * The camera's single recording time (the settings page's recording time row): a row each length the
 * camera offers, its own checked; a checked length is sent to the camera.
 */
public class CameraSingleRecordingTimeActivity extends BaseListActivity {

    private SingleRecordingTimePresenter presenter;

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSingleRecordingTimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SingleRecordingTimePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.c9);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onChecked(String id, boolean status) {
        presenter.onItemChecked(id, status);
    }

    @Override
    public void onSwitched(String id, boolean status) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
