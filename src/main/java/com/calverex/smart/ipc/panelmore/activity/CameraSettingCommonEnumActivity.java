/*
 * Shows an enum choice list for one device and sends checked items to a CommonEnumPresenter. The
 * title is read from the "activity_name" extra, and the static helper builds the launch intent by
 * copying a caller-built extras bundle. The presenter is created in onCreate and follows resume,
 * pause and destroy, and switch and click events do nothing.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.CommonEnumPresenter;

@ThingPageRoute
public class CameraSettingCommonEnumActivity extends BaseListActivity implements CameraSettingCommonEnumContract.ICameraSettingCommonEnumView {
    private CommonEnumPresenter presenter;
    private String activityName;

    /**
     * Copies all of the caller's extras as they are and adds no device id itself, unlike the
     * single-id helpers on the sibling screens, so the bundle must already carry everything the
     * screen reads, including "activity_name".
     */
    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, CameraSettingCommonEnumActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the presenter is created. A missing extra leaves the title null.
        activityName = getIntent().getStringExtra("activity_name");
        setTitle(activityName);
        presenter = new CommonEnumPresenter(this, this, mDevId);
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
        // Only the check callback reaches the presenter, with the option id and its state.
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
