/*
 * A list screen for choosing the video layout that passes checked rows to a presenter and ignores
 * clicks and switches. The presenter is created in onCreate and released in onDestroy, and it gets
 * no pause or resume calls.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.VideoLayoutPresenter;

@ThingPageRoute
public class CameraVideoLayoutActivity extends BaseListActivity {

    private VideoLayoutPresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_video_layout_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // The key identifies the layout option, and value is its new checked state.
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
        // The presenter is built once per activity instance, after the base onCreate has run.
        presenter = new VideoLayoutPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The null check means teardown never calls into a presenter that was not created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
