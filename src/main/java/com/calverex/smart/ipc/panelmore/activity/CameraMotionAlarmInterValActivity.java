/*
 * List screen whose presenter, created in onCreate through initPresenter, receives each checked
 * item by id; switch changes and item clicks are ignored. Pause, resume and destroy are forwarded
 * to the presenter, each before the matching base-class call.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.MotionAlarmIntervalPresenter;

public class CameraMotionAlarmInterValActivity extends BaseListActivity {


    private MotionAlarmIntervalPresenter presenter;


    /**
     * Called only from onCreate, after super.onCreate has returned.
     */
    private void initPresenter() {
        presenter = new MotionAlarmIntervalPresenter(this,this,mDevId);
    }

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionAlarmInterValActivity.class);
        // The device id goes under extra_camera_uuid, and this method takes the id first and the
        // context second.
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.W6);
    }

    @Override
    public void onChecked(String id, boolean status) {
        presenter.setChecked(id, status);
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Unlike onPause and onResume, there is no null check: this relies on onCreate having set
        // the presenter.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the base class, and in onResume it resumes before the base
        // class too.
        if(presenter!=null){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(presenter!=null){
            presenter.onResume();
        }
        super.onResume();
    }
}
