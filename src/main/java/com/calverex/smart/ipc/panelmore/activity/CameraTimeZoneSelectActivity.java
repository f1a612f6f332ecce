/*
 * A list screen for choosing the camera time zone. A checked row sends its key and state to a
 * presenter, and clicks and switches are ignored. The presenter is built after super.onCreate and
 * receives pause, resume and destroy calls that follow the activity.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.TimeZoneSelectPresenter;

@ThingPageRoute
public class CameraTimeZoneSelectActivity extends BaseListActivity {

    private TimeZoneSelectPresenter presenter;

    private void initPresenter(){
        // The presenter is bound to this activity as both context and list view, and to the
        // inherited device id.
        presenter = new TimeZoneSelectPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_time_zone_select_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // Choosing a zone arrives as a check event, and the presenter applies it by key.
        presenter.onItemChecked(key, value);
    }

    @Override
    public void onClick(String key) {
        //nothing
    }

    @Override
    public void onSwitched(String key, boolean value) {
        //nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and resume tolerate a missing presenter, while onDestroy does not check for one.
        if (presenter!=null){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (presenter!=null){
            presenter.onResume();
        }
        super.onResume();
    }
}
