package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.ui.old.R;

import unnamed.SoundCheckPresenter2;

/**
 * A settings list whose clicks, checks and switches all go to SoundCheckPresenter2.
 */
public class SoundCheckActivity extends BaseSettingActivity {
    private SoundCheckPresenter2 presenter;

    public static Intent newIntent(String mDevId, Context context) {
        Intent intent = new Intent(context, SoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate and released in onDestroy before super.
        presenter = new SoundCheckPresenter2(this, this, attrSetVictor);
    }

    @Override
    public void onClick(String itemKey) {
        presenter.onItemClick(itemKey);
    }

    @Override
    public void onChecked(String itemKey, boolean checked) {
        presenter.onItemChecked(itemKey, checked);
    }

    @Override
    public void onSwitched(String itemKey, boolean checked) {
        presenter.onItemSwitched(itemKey, checked);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.Q0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
