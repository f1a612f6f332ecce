/*
 * Firmware-upgrade screen for one BLE device, opened with a "devId" extra and driven by a
 * BleOtaPresenter. initData reads the id, which initPresenter needs before it builds and inits the
 * presenter. Back presses and the update button branch on presenter and upgrade state, handing
 * titles, messages, button labels and listeners to FamilyDialogUtils.p. The presenter is passed
 * the destroy call in onDestroy.
 */
package com.calverex.smart.bleota.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.ota.ui.kit.R;
import com.calverex.smart.panel.newota.activity.BaseOtaUpdateActivity;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.BleOtaPresenter;
import unnamed.Router;

public class BLEOTAActivity extends BaseOtaUpdateActivity {

    String devId;
    BleOtaPresenter presenter;

    @Override
    protected void initData() {
        super.initData();
        devId = getIntent().getStringExtra("devId");
    }

    @Override
    protected void initPresenter() {
        // Relies on initData having set devId first; otherwise the presenter is built with null.
        presenter = new BleOtaPresenter(this, devId, this);
        presenter.init();
    }

    @Override
    public boolean isUpgradeCompleted() {
        return false;
    }

    @Override
    public void onStatusUpdate(String deviceId, String firmwareType) {

    }

    @Override
    public boolean shouldExitToHome() {
        return presenter.shouldExitToHome();
    }

    /**
     * Three cases are checked in order. While upgrading, the notice is passed to
     * FamilyDialogUtils.p and super is not called, so the back press goes no further. If the
     * presenter says to exit home, the exit confirmation is offered instead. Only in every other
     * case does the default back behaviour finish the screen.
     */
    @Override
    public void onBackPressed() {
        if (isUpgrading()) {
            showExitDialog();
        } else if (shouldExitToHome()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUpgradeConfirmed() {
        presenter.confirmUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.calverex.smart.base.R.string.firmware_upgrade);
        setToolbarKeepScreenOn();
    }

    /**
     * Sets keep-screen-on on the toolbar title, which holds the display awake while that view is
     * shown. If either the toolbar or the title lookup is null, nothing is set.
     */
    private void setToolbarKeepScreenOn() {
        if (mToolBar != null) {
            TextView titleView = (TextView) mToolBar.findViewById(com.calverex.smart.uispecs.R.id.toolbar_title);
            if (titleView != null) {
                titleView.setKeepScreenOn(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter after the base class cleanup.
        presenter.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only upgradeState 2 posts the upgrade notification. Other states stop normally.
        if (upgradeState == 2) {
            sendUpgradeNotification();
        }
    }

    @Override
    public void onUpdateButtonClicked() {
        // When a warning is needed, confirming it tracks an event and calls onUpgradeConfirmed,
        // which goes to presenter.confirmUpgrade. The checkAndUpgrade path is taken only when no
        // warning is needed.
        if (presenter.needsUpgradeWarning()) {
            FamilyDialogUtils.p(this, this.getString(R.string.ota_upgrade_warning_title),
                    this.getString(com.calverex.smart.bleota.R.string.otaWarningMessage),

                    getString(R.string.ota_upgrade_continue),
                    getString(com.calverex.smart.base.R.string.action_cancel), false,

                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object obj) {
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object obj) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("position", "mannul");
                            // Tracking comes first, so the event is recorded before confirmUpgrade
                            // runs.
                            EventTracker.getInstance().trackEvent("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", map);
                            BLEOTAActivity.this.onUpgradeConfirmed();
                            return true;
                        }
                    });
        } else {
            presenter.checkAndUpgrade();
        }
    }

    @Override
    public void showExitDialog() {
        // Only a message and a confirm label are given, with an empty title and an empty second
        // label. Both listener callbacks only return true and take no other action.
        FamilyDialogUtils.p(
                this,
                "",
                this.getString(com.calverex.smart.bleota.R.string.otaNoticeMessage),

                this.getString(com.calverex.smart.base.R.string.action_confirm),
                "",

                true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object obj) {
                        return true;
                    }
                });
    }

    public void showExitConfirmDialog() {
        FamilyDialogUtils.p(
                this,
                this.getString(R.string.ota_exit_title),
                this.getString(R.string.ota_exit_message),
                getString(com.calverex.smart.base.R.string.action_ok),
                getString(com.calverex.smart.base.R.string.action_cancel),
                true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object obj) {

                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object obj) {
                        Router.open(BLEOTAActivity.this, "thingSmart://home");
                        BLEOTAActivity.this.finish();
                        return true;
                    }
                });
    }
}
