/*
 * Shows the talk-mode setting list for one camera; only check events are used and they go to
 * TalkModePresenter, while click and switch events are ignored. It relies on
 * BaseSettingActivity.onCreate to resolve devId and build the list before the presenter is
 * created.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.ui.old.R;

import unnamed.TalkModePresenter;

public class TalkModeActivity extends BaseSettingActivity {

    private TalkModePresenter presenter;

    /**
     * Uses the same extra key as the other setting screens so the base class can read the device
     * id.
     */
    public static Intent getTalkModeIntent(String devId, Context context) {
        Intent intent = new Intent(context, TalkModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onSwitched(String id, boolean checked) {

    }

    @Override
    String getActivityTitle() {
        return getString(R.string.talk_mode_title);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        presenter.onItemChecked(id, checked);
    }

    @Override
    public void onClick(String id) {
        
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TalkModePresenter(this, this, devId);
    }

    @Override
    protected void onDestroy() {
        // The null check lets destroy run even if the presenter was never created.
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
