package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.example.smarthome.R;

import unnamed.RecordSettingPresenter;
import unnamed.SettingListPresenter;

/**
 * The camera's recording settings (the settings page's recording mode row): the rows of
 * CameraRecordSettingModel that the camera supports (its local recording switch, record mode, maximum
 * recording days, loop recording length, time-lapse frame rate ...); a tapped row opens its page.
 */
public class CameraRecordSettingActivity extends BaseListActivity {

    private SettingListPresenter presenter;
    /** The page's title (DoorbellNotDisturbSetActivity sets its own). */
    protected int titleRes = R.string.ipc_setting_local_record;

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraRecordSettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = newPresenter();
    }

    /** The recording settings' presenter (DoorbellNotDisturbSetActivity shows its one switch instead). */
    protected SettingListPresenter newPresenter() {
        return new RecordSettingPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(titleRes);
    }

    @Override
    public void onClick(String id) {
        presenter.operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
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
