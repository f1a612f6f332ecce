/*
 * A list screen for adjusting voice volume that sends clicks, switches and slider progress to a
 * presenter and ignores checkbox changes. On every resume the presenter is resumed and its data is
 * refreshed, so the values shown are reloaded whenever the screen returns to the foreground. Pause
 * and destroy are passed straight to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.VoiceVolumeAdjustPresenter;

@ThingPageRoute
public class CameraVoiceVolumeAdjustActivity extends BaseListActivity implements OnItemOperateListener {
    private VoiceVolumeAdjustPresenter presenter;
    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_voice_volume_adjust_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created right after the base setup, with this activity as both context
        // and list view.
        presenter = new VoiceVolumeAdjustPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // There is no null check, so this relies on onCreate having assigned the presenter.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The base resume runs first here, unlike the other screens in this package, and then the
        // presenter resumes and reloads its data.
        super.onResume();
        presenter.onResume();
        presenter.refreshData();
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
        presenter.onItemSwitched(key, value);
    }

    @Override
    public void onProgressChanged(String key, int value) {
        // Slider changes are passed on with their row key, and no clamping is done here.
        presenter.onItemProgressChanged(key, value);
    }
}
