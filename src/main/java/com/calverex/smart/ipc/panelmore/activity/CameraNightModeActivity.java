/*
 * Routable list screen whose presenter, created directly in onCreate with this activity and
 * mDevId, receives each checked item by id; switch changes and item clicks are ignored. Pause,
 * resume and destroy are forwarded to the presenter, each before the matching base-class call.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.NightModePresenter;

@ThingPageRoute
public class CameraNightModeActivity extends BaseListActivity {

    private NightModePresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.v1);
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NightModePresenter(this,this,mDevId);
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
