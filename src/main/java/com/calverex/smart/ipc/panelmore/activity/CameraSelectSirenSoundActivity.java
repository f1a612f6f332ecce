/*
 * Shows a list screen for the device in mDevId and passes its checked-item events to a
 * SirenSoundPresenter. The presenter is built in onCreate with this activity as both context and
 * view, and it then follows the resume, pause and destroy callbacks. Switch and click events on
 * the list do nothing here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.SirenSoundPresenter;

public class CameraSelectSirenSoundActivity extends BaseListActivity {

    /**
     * Assigned only in onCreate and used by every forwarding method below.
     */
    private SirenSoundPresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.w8);
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean status) {
        presenter.onChecked(id, status);
    }

    /**
     * Builds the launch intent and stores the device id under "extra_camera_uuid", the same key
     * the other single-id launch helpers in this package use.
     */
    public static Intent createIntent(String devId, Context context)
    {
        Intent intent = new Intent(context, CameraSelectSirenSoundActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SirenSoundPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The presenter is assigned only in onCreate, so the check covers a resume that arrives
        // while it is still null.
        if (null != presenter) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != presenter) {
            presenter.onPause();
        }
        super.onPause();
    }

}
