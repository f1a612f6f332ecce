/*
 * A settings list screen that passes only check events to a presenter and ignores switches and
 * clicks. The presenter is created in onCreate. It hears about resume and pause before the base
 * class and is destroyed in onDestroy. Two factory methods build the launch intent; the second
 * adds an isAppPlayer flag.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;

import unnamed.ReversalPresenter;

/**
 * @Description 画面翻转视图
 */
public class CameraReversalActivity extends BaseListActivity {
    private ReversalPresenter presenter;
    @Override
    public void onSwitched(String itemIdentity, boolean checked) {

    }

    @Override
    public void onClick(String itemIdentity) {

    }

    @Override
    public void onChecked(String itemIdentity, boolean checked) {
        // Item identity and checked state go through unchanged for the presenter to interpret.
        presenter.applyChecked(itemIdentity,checked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.A1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate returns, from this screen twice and the inherited device id.
        presenter = new ReversalPresenter(this, this, mDevId);
    }

    @Override
    protected void onResume() {
        // The null checks cover only resume and pause.
        if (null != presenter){
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != presenter){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Carries only the device id.
     */
    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraReversalActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    /**
     * Same as createIntent, plus a boolean isAppPlayer extra; nothing in this class reads that
     * flag.
     */
    public static Intent createIntentWithAppPlayer(String devId, Context context,boolean isAppPlayer) {
        Intent jump = new Intent(context, CameraReversalActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        jump.putExtra("isAppPlayer",isAppPlayer);
        return jump;
    }
}
