/*
 * A list settings screen for the station doorbell. It routes clicks, switches and slider progress
 * to a presenter keyed by row, and ignores checkbox changes. The presenter is created after
 * super.onCreate and then receives pause, resume and destroy in step with the activity. Callers
 * open the screen through createIntent, which puts the camera uuid in the intent.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.StationDoorbellSetPresenter;

@ThingPageRoute
public class CameraStationDoorbellSetActivity extends BaseListActivity {
    private StationDoorbellSetPresenter presenter;

    /**
     * 构建一个启动当前Activity的Intent
     * @param uuid 摄像机的uuid
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(String uuid, Context context) {
        // The same extra key, extra_camera_uuid, is used by the other createIntent helpers in this
        // package.
        Intent intent = new Intent(context, CameraStationDoorbellSetActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_station_doorbell_set_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        //nothing
    }

    @Override
    public void onClick(String key) {
        presenter.onItemClick(key);
    }

    @Override
    public void onSwitched(String key, boolean value) {
        // The boolean is the switch's new state, and it is passed on as is.
        presenter.onItemSwitched(key, value);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as both context and list view, and the presenter is tied to this
        // device through mDevId.
        presenter = new StationDoorbellSetPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first and the base teardown runs after it.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(String key, int value) {
        // Forwarded unchanged, so the row key is what tells the presenter which slider moved.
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
