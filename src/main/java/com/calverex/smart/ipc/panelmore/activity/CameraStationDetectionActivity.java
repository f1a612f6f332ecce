/*
 * A list settings screen for station detection that passes item clicks, switch toggles and
 * progress changes to a presenter, and ignores checkbox changes. The presenter is created in
 * onCreate after the base setup and gets pause, resume and destroy calls. Because the base
 * activity delivers every list event to these overrides, each event type is routed by its item key
 * alone.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.StationDetectionPresenter;

@ThingPageRoute
public class CameraStationDetectionActivity extends BaseListActivity {
    private StationDetectionPresenter presenter;

    /**
     * 构建一个启动当前Activity的Intent
     * @param uuid 摄像机的uuid
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(String uuid, Context context) {
        // Places the camera uuid under extra_camera_uuid. Callers launch the screen with the
        // returned intent instead of building it themselves.
        Intent intent = new Intent(context, CameraStationDetectionActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_station_detection_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        //nothing
    }

    @Override
    public void onClick(String key) {
        // The key names the tapped row, and the presenter decides what that row does.
        presenter.onItemClick(key);
    }

    @Override
    public void onSwitched(String key, boolean value) {
        presenter.onItemSwitched(key, value);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built only after super.onCreate has returned, so mDevId holds whatever
        // value the base setup left in it.
        presenter = new StationDetectionPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The null check lets pause run even when onCreate did not reach the presenter assignment.
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(String key, int value) {
        // Slider values arrive as plain ints paired with their row key, and any range check is
        // left to the presenter.
        presenter.onItemProgressChanged(key, value);
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }
}
