/*
 * A checkable list for picking a device's ring tone. Only check events are used: each one passes
 * the item key and state to a SelectRingTonePresenter built in onCreate with mDevId. The presenter
 * is released in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.SelectRingTonePresenter;

public class SelectRingToneActivity extends BaseListActivity {


    private SelectRingTonePresenter presenter;

    /**
     * The uuid goes under "extra_camera_uuid".
     */
    public static Intent newIntent(String uuid, Context context) {
        Intent intent = new Intent(context, SelectRingToneActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SelectRingTonePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String itemKey) {

    }

    @Override
    public void onSwitched(String itemKey, boolean isOpen) {

    }

    @Override
    public void onChecked(String itemKey, boolean isChecked) {
        // Events that come before onCreate assigns the presenter are dropped.
        if (presenter != null) {
            presenter.updateChecked(itemKey, isChecked);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.r8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
