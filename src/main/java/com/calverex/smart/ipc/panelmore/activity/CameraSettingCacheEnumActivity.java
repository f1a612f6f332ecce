/*
 * Shows an enum choice list whose checked items go to a CacheEnumPresenter for the device in
 * mDevId. The title comes from the "activity_name" intent extra rather than a string resource, and
 * getActivityTitle returns that same value. The presenter follows resume, pause and destroy, and
 * switches and clicks are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.CacheEnumPresenter;

@ThingPageRoute
public class CameraSettingCacheEnumActivity extends BaseListActivity implements CameraSettingCommonEnumContract.ICameraSettingCommonEnumView {
    private CacheEnumPresenter presenter;
    private String activityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before the presenter is built. Without it, activityName is null and
        // getActivityTitle returns null.
        activityName = getIntent().getStringExtra("activity_name");
        setTitle(activityName);
        presenter = new CacheEnumPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return activityName;
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean status) {
        // The chosen option id and its checked state go straight to the presenter.
        presenter.onChecked(id, status);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (null != presenter) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != presenter) {
            presenter.onPause();
        }
        super.onPause();
    }
}
