/*
 * Reuses the recording settings page and changes only its title and presenter; the parent's
 * onCreate builds the presenter through newPresenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.example.smarthome.R;

import unnamed.AutoSirenFunc;
import unnamed.CameraDataType;
import unnamed.SettingListPresenter;

/** The doorbell's do-not-disturb setting (the settings page's row): its switch (ipc_doorbell_disturb), sent to the camera when switched. */
public class DoorbellNotDisturbSetActivity extends CameraRecordSettingActivity {
    {
        // Instance initializers run after the parent's field initializers, so this replaces the
        // recording title before titleRes is read.
        titleRes = R.string.ipc_setting_doorbell_no_disturb;
    }

    @Override
    protected SettingListPresenter newPresenter() {
        return new SettingListPresenter(this, this, mDevId, camera -> new AutoSirenFunc(camera, titleRes,
                "ipc_doorbell_disturb", CameraDataType.DOORBELL_NO_DISTURB.getName()));
    }

    /**
     * Being static, this hides the parent's newIntent rather than overriding it; the parent's
     * would open the recording page.
     */
    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, DoorbellNotDisturbSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }
}
