/*
 * Shows receiver settings as a list from BaseListActivity, backed by a ReceiverSettingPresenter
 * for mDevId. List clicks set a receiver mode and switches set receiver options, both by tag,
 * while checks are ignored. When the presenter calls refreshReceiverInfo, a
 * ReceiverConnectFragment is added over the content area, or shown again if one with that tag
 * already exists. hideReceiverConnectFragment hides it, and refreshReceivers replaces the
 * presenter with a fresh one.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.dialog.ReceiverConnectFragment;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.ReceiverSettingPresenter;

@ThingPageRoute
public class CameraIndoorReceiverSetActivity extends BaseListActivity implements ICameraReceiverSetView {
    private ReceiverSettingPresenter presenter;
    private FragmentManager fragmentManager;

    private void initPresenter() {
        presenter = new ReceiverSettingPresenter(this, this, mDevId);
    }

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void refreshReceiverInfo() {
        // The lookup by tag means at most one ReceiverConnectFragment is added while it remains;
        // later calls just show it again.
        Fragment receiverConnectFragment = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (receiverConnectFragment == null) {
            ReceiverConnectFragment receiverConnectFragment1 = ReceiverConnectFragment.newInstance(mDevId);
            fragmentManager.beginTransaction().add(android.R.id.content, receiverConnectFragment1, "ReceiverConnectFragment").commitAllowingStateLoss();
            // Running the pending transaction at once makes the new fragment findable by tag on
            // the very next call.
            fragmentManager.executePendingTransactions();
        } else {
            // commitAllowingStateLoss lets this run even after the state is saved, at the cost of
            // the change being lost if the state is restored.
            fragmentManager.beginTransaction().show(receiverConnectFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.u5);
    }

    @Override
    public void onChecked(String tag, boolean checked) {

    }

    @Override
    public void onClick(String tag) {
        presenter.setReceiverMode(tag);
    }

    @Override
    public void onSwitched(String tag, boolean on) {
        presenter.setReceiverOption(tag, on);
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    public void hideReceiverConnectFragment() {
        Fragment receiverConnectFragment1 = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (receiverConnectFragment1 != null) {
            fragmentManager.beginTransaction().hide(receiverConnectFragment1).commitAllowingStateLoss();
        }
    }

    public void refreshReceivers() {
        if (presenter != null) {
            // The old presenter is released before initPresenter replaces it, so two presenters do
            // not work on the same device at once.
            presenter.release();
        }
        initPresenter();
    }
}
