/*
 * A list settings screen whose only active input is a checked item: onChecked passes the item key
 * and its new state to a presenter that onCreate builds. Clicks and switches are ignored. The
 * presenter also gets the pause, resume and destroy callbacks, so it follows the screen's
 * lifecycle.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.SoundSensitivityPresenter;

public class CameraSoundSensitivityActivity extends BaseListActivity {

    private SoundSensitivityPresenter presenter;

    /**
     * The activity is passed twice, once as the Android context and once as the list view the
     * presenter drives, together with the device id mDevId inherited from BaseListActivity.
     */
    private void initPresenter() {
        presenter = new SoundSensitivityPresenter(this, this, mDevId);
    }

    /**
     * 构建一个启动当前Activity的Intent
     * @param uuid 摄像机的uuid
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(String uuid, Context context) {
        // The uuid is stored under the key extra_camera_uuid, so whatever reads this screen's
        // intent must use that same key.
        Intent intent = new Intent(context, CameraSoundSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_sound_sensitivity_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // There is no null check here, so this relies on onCreate having already created the
        // presenter.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity is still in a
        // usable state.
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
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }
}
