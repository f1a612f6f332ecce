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

/** The camera's recording settings (the settings page's recording mode row): its local recording switch (record_switch), sent to the camera when switched. */
public class CameraRecordSettingActivity extends BaseListActivity {

    private SettingListPresenter presenter;
    /** The page's one setting: its title, data point and row type (DoorbellNotDisturbSetActivity sets its own). */
    protected int titleRes = R.string.ipc_setting_local_record;
    protected String dpCode = "record_switch";
    protected String typeName = CameraDataType.RECORD.getName();

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraRecordSettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingListPresenter(this, this, mDevId,
                camera -> new AutoSirenFunc(camera, titleRes, dpCode, typeName));
    }

    @Override
    public String getActivityTitle() {
        return getString(titleRes);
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
