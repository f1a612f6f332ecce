/*
 * A settings list screen that passes only check events to a presenter and leaves click and switch
 * callbacks empty. The presenter is created in onCreate. It hears about resume and pause before
 * the base class and is destroyed in onDestroy. createIntent builds the launch intent with the
 * device id.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.RingSoundPresenter;

/**
 * @Description
 * 选择门铃的铃声的页面
 */
public class CameraSelectBellRingSoundActivity extends BaseListActivity {
    private RingSoundPresenter presenter;
    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onChecked(String itemIdentityStr, boolean isChecked) {
        // Passes the item identity and new checked state straight to the presenter.
        presenter.applyChecked(itemIdentityStr,isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.r8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate returns, with this screen twice and the inherited device id.
        presenter = new RingSoundPresenter(this, this, mDevId);
    }

    @Override
    protected void onResume() {
        // The null check guards resume and pause but not onDestroy.
        if (null != presenter){
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != presenter){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The device id goes under the same extra key the other screens use.
     */
    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraSelectBellRingSoundActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }
}
