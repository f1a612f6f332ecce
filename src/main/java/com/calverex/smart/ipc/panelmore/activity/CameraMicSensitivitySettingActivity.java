/*
 * List screen whose presenter, created in onCreate with this activity and mDevId, receives every
 * checked item by id; switch changes and item clicks are ignored. On destroy the presenter is
 * released before the base class.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.MicSensitivityPresenter;

public class CameraMicSensitivitySettingActivity extends BaseListActivity {


    private MicSensitivityPresenter presenter;

    /**
     * Takes the context first and the device id second, the reverse of the other createIntent
     * methods here.
     */
    public static Intent createIntent(Context context,String devId){
        Intent intent = new Intent(context, CameraMicSensitivitySettingActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MicSensitivityPresenter(this,this,mDevId);

    }

    @Override
    protected void onDestroy() {
        if(presenter!=null){
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.B7);
    }

    @Override
    public void onChecked(String id, boolean status) {
        // No null check: this relies on onCreate having created the presenter.
        presenter.setChecked(id, status);
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {

    }
}
