package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.example.smarthome.R;

import unnamed.AutoSirenFunc;
import unnamed.CameraDataType;
import unnamed.SettingListPresenter;

/** The doorbell's do-not-disturb setting (the settings page's row): its switch (ipc_doorbell_disturb), sent to the camera when switched. */
public class DoorbellNotDisturbSetActivity extends BaseListActivity {

    private SettingListPresenter presenter;

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, DoorbellNotDisturbSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingListPresenter(this, this, mDevId,
                camera -> new AutoSirenFunc(camera, R.string.ipc_setting_doorbell_no_disturb, "ipc_doorbell_disturb", CameraDataType.DOORBELL_NO_DISTURB.getName()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_setting_doorbell_no_disturb);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onChecked(String id, boolean status) {
    }

    @Override
    public void onSwitched(String id, boolean status) {
        presenter.operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
