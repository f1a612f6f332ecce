/*
 * A settings list for a device's playback options. The base list activity reports row events, and
 * onSwitched and onProgressChanged pass each item key and its new value to a
 * PlayBackSettingPresenter built in onCreate with mDevId. Clicks and checks are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.PlayBackSettingPresenter;

@ThingPageRoute
public class PlayBackSettingActivity extends BaseListActivity {

    private String simpleName = PlayBackSettingActivity.class.getSimpleName();

    private PlayBackSettingPresenter presenter;

    /**
     * The uuid goes under "extra_camera_uuid".
     */
    public static Intent newIntent(String uuid, Context context) {
        Intent intent = new Intent(context, PlayBackSettingActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built after super.onCreate, so mDevId must already be set by the base
        // class at that point.
        presenter = new PlayBackSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String itemKey) {

    }

    @Override
    public void onSwitched(String itemKey, boolean isOpen) {
        // The null check drops events that arrive before onCreate assigns the presenter.
        if (presenter != null) {
            presenter.updateSwitch(itemKey, isOpen);
        }
    }

    @Override
    public void onChecked(String itemKey, boolean isChecked) {

    }

    @Override
    public void onProgressChanged(String itemKey, int progress) {
        if (presenter != null) {
            presenter.updateProgress(itemKey, progress);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.Ta);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
