/*
 * Runs the firmware-upgrade screen for one device, with the work done by an OtaUpdatePresenter
 * that is built only after initData has read the "devId" intent extra. The presenter loads upgrade
 * info, starts listening, and calls back into this activity to show dialogs and report state
 * changes. Every dialog is shown on the UI thread and recorded in activeDialogs. A dialog created
 * while this page is not in front is dismissed and parked in pendingDialogs, and the next onResume
 * shows it again. Each resume after the first dismisses the active dialogs and recreates the
 * activity.
 */
package com.calverex.smart.panel.newota.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.ota.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.OtaDeviceHelper;
import unnamed.OtaUpdatePresenter;

public class OTAUpdateActivity extends BaseOtaUpdateActivity {
    /**
     * Stays null when the intent has no "devId" extra, because initPresenter returns before
     * creating it.
     */
    protected OtaUpdatePresenter presenter;
    /**
     * Dialogs hidden because the page was not in front when they were created. Keys are
     * millisecond timestamps, so two dialogs parked in the same millisecond share one key and the
     * later one replaces the earlier.
     */
    protected Map<String, Dialog> pendingDialogs = new HashMap<>();
    /**
     * Every dialog opened through showDialog or showInfoDialog, keyed by creation time; each
     * dialog's dismiss listener removes its own entry.
     */
    protected Map<String, Dialog> activeDialogs = new HashMap<>();
    /**
     * Lets onResume tell the first resume, which follows creation, from later returns to the
     * foreground.
     */
    private boolean firstResume = true;

    /**
     * Does nothing unless this page is on top. Each dialog is only dismissed here, and removal
     * from activeDialogs is left to the dismiss listeners set in showDialog and showInfoDialog.
     */
    private void dismissActiveDialogs() {
        if (!this.presenter.isPageOnTop(this, getClass().getName())) {
            return;
        }
        Map<String, Dialog> map = this.activeDialogs;
        if (map != null && !map.isEmpty()) {
            Iterator<Map.Entry<String, Dialog>> it = this.activeDialogs.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                Dialog value = it.next().getValue();
                if (null != value) {
                    value.dismiss();
                }
            }
        }
    }

    /**
     * Linear scan by equals that returns the first key holding this dialog. It returns null for an
     * empty map or when there is no match, and the dismiss listeners treat null as nothing to
     * remove.
     */
    private String findDialogKey(Map<String, Dialog> map, Dialog dialog) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, Dialog> entry : map.entrySet()) {
            if (entry.getValue().equals(dialog)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Re-shows every parked dialog and leaves pendingDialogs empty, so each one is shown at most
     * once per resume.
     */
    private void showPendingDialogs() {
        // Removing through the iterator keeps the loop valid while entries are dropped
        Iterator<Map.Entry<String, Dialog>> it = this.pendingDialogs.entrySet().iterator();
        while (it.hasNext()) {
            Dialog value = it.next().getValue();
            if (null != value) {
                value.show();
            }
            it.remove();
        }
    }

    /**
     * Picks one of three messages: string r when the presenter cannot upgrade, otherwise string v
     * when the upgrade has completed, and string w in the remaining case. Confirming logs the
     * tracking event and starts the upgrade through onUpgradeConfirmed; cancelling only closes the
     * dialog.
     */
    private void showUpgradeConfirmDialog() {
        String message = !this.presenter.canUpgrade() ? getString(R.string.r) : this.presenter.isUpgradeCompleted() ? getString(R.string.v) : getString(R.string.w);
        showDialog(getString(R.string.u), message, getString(com.calverex.smart.base.R.string.s), getString(R.string.o), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                return true;
            }

            @Override
            public boolean onConfirm(Object obj) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", "mannul");
                EventTracker.getInstance().trackEvent("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", map);
                OTAUpdateActivity.this.onUpgradeConfirmed();
                return true;
            }
        });
    }

    @Override
    public boolean shouldExitToHome() {
        return this.presenter.shouldExitToHome();
    }

    /**
     * The upgrading state is value 2, the same as the first value that onUpgradeStateChanged
     * reacts to.
     */
    @Override
    protected boolean isUpgrading() {
        return this.upgradeState == 2;
    }

    /**
     * Turning auto-upgrade on asks for confirmation first, and the presenter is told only after
     * confirm; cancel puts the switch back to unchecked. Turning it off reaches the presenter at
     * once, with no dialog.
     */
    @Override
    protected void onAutoUpgradeChanged(boolean enabled) {
        super.onAutoUpgradeChanged(enabled);
        if (enabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OTAUpdateActivity activity = OTAUpdateActivity.this;
                    FamilyDialogUtils.showConfirmAndCancelDialog(activity, "", activity.getString(R.string.E), OTAUpdateActivity.this.getString(com.calverex.smart.base.R.string.b2), OTAUpdateActivity.this.getString(com.calverex.smart.base.R.string.Y1), false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object obj) {
                            OTAUpdateActivity.this.setSwitchChecked(false);
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object obj) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("position", "auto");
                            EventTracker.getInstance().trackEvent("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", map);
                            OTAUpdateActivity.this.presenter.setAutoUpgrade(true);
                            return true;
                        }
                    });
                }
            });
        } else {
            this.presenter.setAutoUpgrade(false);
        }
    }

    /**
     * When the button reads as cancel, the click opens the cancel-upgrade dialog; otherwise it
     * opens the confirm-upgrade dialog.
     */
    @Override
    public void onUpdateButtonClicked() {
        if (isButtonTextCancel()) {
            showManualUpdateDialog();
            return;
        }
        showUpgradeConfirmDialog();
    }

    /**
     * Does nothing when the device is not found. OtaDeviceHelper decides whether the device takes
     * the special upgrade path or the normal one.
     */
    @Override
    public void onUpgradeConfirmed() {
        DeviceBean deviceBean = getDeviceBean(this.deviceId);
        if (deviceBean == null) {
            return;
        }
        if (OtaDeviceHelper.needsSpecialUpgrade(deviceBean)) {
            this.presenter.startSpecialUpgrade();
        } else {
            this.presenter.startUpgrade();
        }
    }

    /**
     * Reads the "isNight" extra on every call, defaulting to false, and also stores it in
     * nightMode.
     */
    @Override
    public boolean isNightMode() {
        boolean booleanExtra = getIntent().getBooleanExtra("isNight", false);
        this.nightMode = booleanExtra;
        return booleanExtra;
    }

    /**
     * Works like showDialog, but it checks only isFinishing and shows a single confirm button with
     * an empty cancel text. Confirm reloads the upgrade info from the presenter.
     */
    @Override
    public void showInfoDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OTAUpdateActivity.this.isFinishing()) {
                    return;
                }
                final Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(OTAUpdateActivity.this, title, message, OTAUpdateActivity.this.getString(R.string.f), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object obj) {
                        return false;
                    }

                    @Override
                    public boolean onConfirm(Object obj) {
                        OTAUpdateActivity.this.presenter.loadUpgradeInfo();
                        return true;
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (OTAUpdateActivity.this.activeDialogs.containsValue(dialog)) {
                            OTAUpdateActivity activity = OTAUpdateActivity.this;
                            String key = activity.findDialogKey(activity.activeDialogs, dialog);
                            if (TextUtils.isEmpty(key)) {
                                return;
                            }
                            OTAUpdateActivity.this.activeDialogs.remove(key);
                        }
                    }
                });
                // Registered before the on-top check, so the dismiss below fires the listener just
                // attached.
                OTAUpdateActivity.this.activeDialogs.put("" + System.currentTimeMillis(), dialog);
                try {
                    // The runtime class's full name always resolves, and isPageOnTop compares full
                    // names.
                    if (OTAUpdateActivity.this.presenter.isPageOnTop(OTAUpdateActivity.this, Class.forName(OTAUpdateActivity.this.getClass().getName()).getName())) {
                        return;
                    }
                    // Page is not in front: hide now and show again on resume
                    dialog.dismiss();
                    OTAUpdateActivity.this.pendingDialogs.put("" + System.currentTimeMillis(), dialog);
                } catch (ClassNotFoundException ignored) {
                }
            }
        });
    }

    /**
     * Called from initPresenter. The activity is passed as both the first and the third argument,
     * together with the current deviceId.
     */
    public OtaUpdatePresenter createPresenter() {
        return new OtaUpdatePresenter(this, this.deviceId, this);
    }

    /**
     * Confirm logs an event with an empty attribute map, then asks the presenter to cancel the
     * running upgrade.
     */
    protected void showManualUpdateDialog() {
        showDialog(getString(R.string.q), getString(R.string.p), getString(com.calverex.smart.base.R.string.s), getString(com.calverex.smart.base.R.string.a), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                return true;
            }

            @Override
            public boolean onConfirm(Object obj) {
                HashMap<String, Object> hashMap = new HashMap<>();
                EventTracker.getInstance().trackEvent("thing_2btrz77fzedhwq6phad2fiw4thing3vfqxc", hashMap);
                OTAUpdateActivity.this.presenter.cancelUpgrade();
                return true;
            }
        });
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
        this.presenter.onDestroy();
    }

    /**
     * Returns the runtime simple name, so a subclass reports its own name rather than this
     * class's.
     */
    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * initPresenter depends on deviceId being set here; without the extra it stays null and no
     * presenter is created.
     */
    @Override
    protected void initData() {
        super.initData();
        this.deviceId = getIntent().getStringExtra("devId");
    }

    /**
     * Upgrade info is requested before listening starts. Both steps are skipped entirely when
     * there is no device id.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        if (this.deviceId == null) {
            return;
        }
        OtaUpdatePresenter createPresenter = createPresenter();
        this.presenter = createPresenter;
        createPresenter.loadUpgradeInfo();
        this.presenter.startListening();
    }

    /**
     * The stored value is what isUpgrading compares against 2.
     */
    @Override
    public void setUpgradeState(int state) {
        new StringBuilder().append("setOTAStatus: new status is: ").append(state);
        this.upgradeState = state;
    }

    /**
     * Uses an empty cancel text and string f as the confirm text; the caller's listener receives
     * the button result.
     */
    @Override
    public void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener) {
        showDialog(title, message, "", getString(R.string.f), listener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(com.calverex.smart.base.R.string.w);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    /**
     * Parked dialogs are shown first. On every resume except the first, the active dialogs are
     * then dismissed and the activity is recreated, which rebuilds the screen and its presenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.pendingDialogs.size() > 0) {
            showPendingDialogs();
        }
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            dismissActiveDialogs();
            recreate();
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed. Note that FamilyDialogUtils takes the
     * confirm text before the cancel text, the reverse of this method's parameter order.
     */
    @Override
    public void showDialog(final String title, final String message, final String cancelText, final String confirmText, final BooleanConfirmAndCancelListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OTAUpdateActivity.this.isFinishing() || OTAUpdateActivity.this.isDestroyed()) {
                    return;
                }
                final Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(OTAUpdateActivity.this, title, message, confirmText, cancelText, false, listener);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (OTAUpdateActivity.this.activeDialogs.containsValue(dialog)) {
                            OTAUpdateActivity activity = OTAUpdateActivity.this;
                            String key = activity.findDialogKey(activity.activeDialogs, dialog);
                            if (TextUtils.isEmpty(key)) {
                                return;
                            }
                            OTAUpdateActivity.this.activeDialogs.remove(key);
                        }
                    }
                });
                OTAUpdateActivity.this.activeDialogs.put("" + System.currentTimeMillis(), dialog);
                try {
                    // The runtime class's full name always resolves, and isPageOnTop compares full
                    // names.
                    if (OTAUpdateActivity.this.presenter.isPageOnTop(OTAUpdateActivity.this, Class.forName(OTAUpdateActivity.this.getClass().getName()).getName())) {
                        return;
                    }
                    // Page is not in front: hide now and show again on resume
                    dialog.dismiss();
                    OTAUpdateActivity.this.pendingDialogs.put("" + System.currentTimeMillis(), dialog);
                } catch (ClassNotFoundException ignored) {
                }
            }
        });
    }

    /**
     * Only states 2 and 5 react here, by closing the tracked dialogs and hiding the icon; every
     * other state is ignored.
     */
    @Override
    public void onUpgradeStateChanged(int state) {
        if (state == 2 || state == 5) {
            dismissActiveDialogs();
            hideIcon();
        }
    }

    @Override
    public boolean isUpgradeCompleted() {
        return this.presenter.isUpgradeCompleted();
    }
}
