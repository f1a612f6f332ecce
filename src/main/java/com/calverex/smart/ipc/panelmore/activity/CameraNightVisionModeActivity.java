/*
 * A settings list screen that passes only check events to a presenter and ignores switch and click
 * events. The presenter is built in onCreate and then follows the screen's lifecycle. On resume
 * and pause it is told before the base class runs, and on destroy it is released before the base
 * class tears down.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.NightVisionModePresenter;

/**
 * @Description 夜视模式设置页面
 */
@ThingPageRoute
public class CameraNightVisionModeActivity extends BaseListActivity {
    /**
     * Null until onCreate runs; every list callback and lifecycle hook here goes through it.
     */
    private NightVisionModePresenter presenter;
    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        // The item identity and new checked state go straight through, so the presenter decides
        // what each item means.
        presenter.applyChecked(itemIdentity,checked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.R7);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate returns, passing this screen twice along with the inherited
        // device id.
        presenter = new NightVisionModePresenter(this, this, mDevId);
    }

    @Override
    protected void onResume() {
        // Only resume and pause guard against a missing presenter.
        if (null != presenter){
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null!=presenter){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
