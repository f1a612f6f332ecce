/*
 * Shows a sound check list for one device and, unlike the sibling list screens, forwards all three
 * item events (switch, click and check) to a SoundCheckPresenter. The presenter is created in
 * onCreate with this activity as context and view, and it follows resume, pause and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.SoundCheckPresenter;

public class CameraSoundCheckActivity extends BaseListActivity {

    private SoundCheckPresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.l9);
    }

    @Override
    public void onSwitched(String id, boolean status) {
        presenter.onSwitched(id, status);
    }

    @Override
    public void onClick(String id) {
        presenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean status) {
        presenter.onChecked(id, status);
    }

    /**
     * Puts the device id under "extra_camera_uuid", the key used by the other single-id launch
     * helpers here.
     */
    public static Intent createIntent(String devId, Context context)
    {
        Intent intent = new Intent(context, CameraSoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every item callback above uses this presenter, so an event before onCreate would have
        // none to reach.
        presenter = new SoundCheckPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Guards the call for the time before onCreate assigns the presenter.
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
