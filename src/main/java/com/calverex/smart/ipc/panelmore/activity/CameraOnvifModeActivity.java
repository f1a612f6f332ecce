/*
 * A settings list screen that passes only check events to a presenter created in onCreate and
 * releases it in onDestroy; switches and clicks do nothing. Unlike several sibling list screens,
 * it passes no resume or pause calls on. createIntent builds its launch intent with the device id.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.OnvifModePresenter;

/**
 * @Description ONVIF模式选择界面
 */
public class CameraOnvifModeActivity extends BaseListActivity {
    private OnvifModePresenter presenter;
    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        // The item identity and new checked state go through unchanged; what they mean is up to
        // the presenter.
        presenter.applyChecked(itemIdentity,checked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ma);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate returns, with this screen passed twice and the inherited
        // device id.
        presenter = new OnvifModePresenter(this, this, mDevId);
    }

    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraOnvifModeActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            // Null-checked before release, then the base class is destroyed.
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
