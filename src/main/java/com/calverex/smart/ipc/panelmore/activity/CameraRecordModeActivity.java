/*
 * A settings list screen that sends every item event to one presenter through a single operate
 * call, tagged as click, switch or check. For switch and check, a loading indicator is shown
 * before the call. The presenter is created in onCreate, told about pause and resume before the
 * base class, and destroyed in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.RecordModePresenter;

/**
 * @Description 录像存储策略设置页面
 */
public class CameraRecordModeActivity extends BaseListActivity {
    private RecordModePresenter presenter;

    /**
     * Gets this screen twice and the inherited device id; called from onCreate after
     * super.onCreate.
     */
    private void initPresenter() {
        presenter = new RecordModePresenter(this, this, mDevId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onPause() {
        // Pause and resume guard against a null presenter; onDestroy does not.
        if (null != presenter) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != presenter) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Puts the device id in the launch intent under the shared extra key.
     */
    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraRecordModeActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.C6);
    }

    @Override
    public void onClick(String itemIdentity) {
        // A click has no state, so false is passed as a filler for the boolean argument.
        presenter.operate(itemIdentity, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onSwitched(String itemIdentity, boolean checked) {
        // Switch and check show loading before handing the new state over; click does not.
        showLoading();
        presenter.operate(itemIdentity, ICameraFunc.OPERATE_TYPE.SWITCH, checked);
    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        showLoading();
        presenter.operate(itemIdentity, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }
}
