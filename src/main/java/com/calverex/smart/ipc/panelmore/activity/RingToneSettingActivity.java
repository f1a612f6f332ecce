/*
 * A settings list for a device's ring tone. Row clicks and progress changes go to a
 * RingTonePresenter built in onCreate with mDevId, while switch and check events are ignored. The
 * presenter refreshes on every onResume, so the list reloads each time the screen comes back to
 * the foreground.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.RingTonePresenter;

@ThingPageRoute
public class RingToneSettingActivity extends BaseListActivity {


    private RingTonePresenter presenter;

    /**
     * The uuid goes under "extra_camera_uuid".
     */
    public static Intent newIntent(String uuid, Context context) {
        Intent intent = new Intent(context, RingToneSettingActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RingTonePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String itemKey) {
        if (presenter != null) {
            presenter.onItemClick(itemKey);
        }
    }

    @Override
    public void onSwitched(String itemKey, boolean isOpen) {

    }

    @Override
    public void onChecked(String itemKey, boolean isChecked) {

    }

    @Override
    public void onProgressChanged(String dp, int progress) {
        // The base class handles the change first; after that the presenter gets the key and
        // value.
        super.onProgressChanged(dp, progress);
        if (presenter != null) {
            presenter.updateProgress(dp, progress);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.P6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released when the screen is destroyed.
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // onResume also runs right after the first onCreate, so refresh runs once on open as
            // well.
            presenter.refresh();
        }
    }
}
