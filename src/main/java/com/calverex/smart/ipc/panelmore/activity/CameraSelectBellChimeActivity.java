/*
 * A settings list screen that passes only check events to a presenter and ignores clicks and
 * switches. The presenter is created in onCreate. It is told about pause and resume before the
 * base class handles them, and it is destroyed before the base class.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.BellChimePresenter;

/**
 * @Description
 * 选择门铃铃音的页面
 */
public class CameraSelectBellChimeActivity extends BaseListActivity {
    /**
     * Assigned in initPresenter during onCreate; every later callback goes through it.
     */
    private BellChimePresenter presenter;

    private void initPresenter() {
        // Gets this screen twice and the inherited device id, so it must run after super.onCreate.
        presenter = new BellChimePresenter(this, this, mDevId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onPause() {
        if (null !=presenter){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only pause and resume null-check the presenter.
        if (null != presenter){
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
     * Puts the device id under the extra key shared by these settings screens.
     */
    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraSelectBellChimeActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.z7);
    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        // The item identity and checked state go through unchanged.
        presenter.applyChecked(itemIdentity,checked);
    }
}
