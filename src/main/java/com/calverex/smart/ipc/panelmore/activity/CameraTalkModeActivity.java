/*
 * A list screen for picking the talk mode, where a checked item is passed to a presenter as its
 * key and new state. Clicks and switches are ignored. The presenter is created in onCreate and
 * released in onDestroy, and this screen sends it no pause or resume calls.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.TalkModePresenter;

@ThingPageRoute
public class CameraTalkModeActivity extends BaseListActivity {

    private TalkModePresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_talk_mode_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // The presenter is assumed to exist here, because onCreate assigns it before any list
        // interaction can happen.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TalkModePresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The check skips teardown when the presenter was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
