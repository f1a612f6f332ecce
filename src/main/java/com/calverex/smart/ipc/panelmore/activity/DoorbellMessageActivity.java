/*
 * A message settings screen that routes clicks, switches and slider progress to a presenter and
 * ignores checkbox changes. Each time it resumes, it refreshes the presenter data and then asks
 * the camera SDK, asynchronously, whether the device has doorbell ability. The answer sets the
 * title to either the doorbell text or the camera text, so the same screen serves both kinds of
 * device.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.DoorbellMessagePresenter;

@ThingPageRoute
public class DoorbellMessageActivity extends BaseListActivity {

    private DoorbellMessagePresenter presenter;

    /**
     * 构建一个启动当前Activity的Intent
     * @param uuid 摄像机的uuid
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(String uuid, Context context) {
        // The camera uuid is put under extra_camera_uuid for the new screen.
        Intent intent = new Intent(context, DoorbellMessageActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_message_title);
    }

    @Override
    public void onChecked(String key, boolean value) {
        //nothing
    }

    @Override
    public void onClick(String key) {
        // The null guard lets a click that arrives without a presenter be dropped quietly.
        if (null != presenter) {
            presenter.onItemClick(key);
        }
    }

    @Override
    public void onSwitched(String key, boolean value) {
        presenter.onItemSwitched(key, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DoorbellMessagePresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // Here the base teardown runs before the presenter is released, which is the opposite
        // order from most screens in this package.
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }

    }

    @Override
    public void onProgressChanged(String key, int value) {
        // The base handling runs first, then the presenter gets the key and the new int value.
        super.onProgressChanged(key, value);
        if (null != presenter) {
            presenter.onItemProgressChanged(key, value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != presenter) {
            // Data is reloaded on every resume, not only on the first start.
            presenter.refreshData();
        }
        // The ability check is skipped when the SDK returns no doorbell component, and the title
        // then stays as getActivityTitle set it.
        if (null != ThingIPCSdk.getDoorbell()) {
            ThingIPCSdk.getDoorbell().hasDoorbellAbility(this.mDevId, new IThingDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // A true result keeps the doorbell title, and false switches to the general
                    // camera message title.
                    if (result) {
                        setTitle(R.string.doorbell_message_title);
                    } else {
                        setTitle(R.string.camera_message_title);
                    }
                }

                // Errors are ignored, so the title stays at its last value.
                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        }
    }

}
