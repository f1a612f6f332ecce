/*
 * A settings list screen that passes only check events to a presenter and ignores switch and click
 * events. The presenter is built in onCreate. It is told about resume and pause before the base
 * class handles them, and it is destroyed before the base class is.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.PirPresenter;

@ThingPageRoute
public class CameraPIRActivity extends BaseListActivity {
    /**
     * Assigned in onCreate; the check callback and all lifecycle hooks use it.
     */
    private PirPresenter presenter;
    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        // Forwards the item identity and checked state unchanged.
        presenter.applyChecked(itemIdentity,checked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.n5);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once super.onCreate has returned, with this screen passed twice plus the inherited
        // device id.
        presenter = new PirPresenter(this, this, mDevId);
    }

    @Override
    protected void onResume() {
        // The presenter hears about resume before the base class runs its own resume.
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

}
