/*
 * A list screen for choosing the doorbell message length, where a checked row is passed to a
 * presenter by key and clicks and switches are ignored. The presenter is created in onCreate and
 * released in onDestroy, and this screen has no pause or resume hooks. Callers start it through
 * createIntent with the camera uuid.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.DoorbellMessageLengthPresenter;

public class DoorbellMessageLengthActivity extends BaseListActivity {

    private DoorbellMessageLengthPresenter presenter;

    /**
     * 构建一个启动当前Activity的Intent
     * @param uuid 摄像机的uuid
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(String uuid, Context context) {
        // The uuid goes under the shared key extra_camera_uuid, so this screen can be opened from
        // elsewhere in the app.
        Intent intent = new Intent(context, DoorbellMessageLengthActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_message_length_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        // Checks that arrive before the presenter exists are dropped instead of failing.
        if (null != presenter) {
            presenter.onItemChecked(key, value);
        }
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
        // The activity is passed as both context and list view, together with the device id from
        // BaseListActivity.
        presenter = new DoorbellMessageLengthPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, and the presenter is released afterwards when it exists.
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }

    }
}
