/*
 * Presenter of the device network list: loadWifiList fetches the current network and the backup
 * networks as two separate requests, and a failure of either shows the failure state. Both ways of
 * switching pass their request a callback from moved, which also shows the target as pending: a
 * typed network through join, a backup network through onBackupWifiSelected. The open
 * AddWifiDialog is the state these steps share: join turns its loading on, a failure turns it off,
 * success closes it, and onDestroy drops the view and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.activity.StandbyNetActivity;
import com.calverex.smart.device.net.ui.view.AddWifiDialog;
import com.calverex.smart.device.net.ui.view.IDeviceNetListView;
import com.calverex.smart.device.net.ui.view.TimeOutDialog;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.wifibackup.api.WifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

import java.util.List;

/**
 * Switching the device to another network: a network typed in (AddWifiDialog) or one of its backup
 * networks. While the device moves, the network it is moving to is shown as pending; a failed move
 * offers a retry.
 */
public class DeviceNetListPresenter {

    private final Context context;
    private final String devId;
    private IDeviceNetListView view;
    private final WifiBackupManager manager;
    private AddWifiDialog addWifiDialog;

    public DeviceNetListPresenter(Context context, IDeviceNetListView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra(DeviceNetInfoPresenter.KEY_DEV_ID);
        this.manager = new WifiBackupManager(devId);
    }

    public void loadWifiList() {
        manager.getCurrentWifiInfo(new IThingResultCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                if (view != null) view.showConnectResult(result.ssid, result.signal);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) view.showFailure();
            }
        });
        // Sent without waiting for the first request, so the two replies can arrive in either
        // order.
        manager.getBackupNetworks(new IThingResultCallback<List<BackupWifiBean>>() {
            @Override
            public void onSuccess(List<BackupWifiBean> result) {
                if (view != null) view.showDeviceWifiList(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) view.showFailure();
            }
        });
    }

    /**
     * Shows the target ssid through showErrorMessage before the request starts, then returns the
     * callback. The retry re-runs the same switch, which calls moved again and so shows the target
     * once more.
     */
    private IThingResultCallback<CurrentWifiInfoBean> moved(String ssid, Runnable retry) {
        if (view != null) view.showErrorMessage(ssid);
        return new IThingResultCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                if (addWifiDialog != null) {
                    addWifiDialog.dismiss();
                    addWifiDialog = null;
                }
                if (view != null) view.showConnectResult(result.ssid, result.signal);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The dialog stays open with loading off, so the typed network can be edited or
                // sent again; once the view is gone, no timeout dialog is shown.
                if (addWifiDialog != null) addWifiDialog.setLoading(false);
                if (view == null) return;
                TimeOutDialog dialog = new TimeOutDialog(context);
                dialog.setListener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onRetry() {
                        retry.run();
                    }

                    @Override
                    public void onClose() {
                        // Closing without a retry clears the pending text.
                        if (view != null) view.showErrorMessage("");
                    }
                });
                dialog.show();
            }
        };
    }

    private void join(String ssid, String password) {
        if (addWifiDialog != null) addWifiDialog.setLoading(true);
        // The retry calls join again with the same ssid and password.
        manager.joinNetwork(ssid, password, moved(ssid, () -> join(ssid, password)));
    }

    /** The device joins a network the user types in. */
    public void onSwitchWifi() {
        // Each tap builds a new dialog and replaces the field; its click listener hands the typed
        // ssid and password to join.
        addWifiDialog = new AddWifiDialog(context, context.getString(R.string.l));
        addWifiDialog.setClickListener(this::join);
        addWifiDialog.show();
    }

    /** Opens the backup network list of the device. */
    public void onBackupWifi() {
        Intent intent = new Intent(context, StandbyNetActivity.class);
        intent.putExtra(DeviceNetInfoPresenter.KEY_DEV_ID, devId);
        context.startActivity(intent);
    }

    /** The device joins one of its backup networks. */
    public void onBackupWifiSelected(BackupWifiBean wifiBean) {
        // Only the backup's hash goes to the manager; its ssid is what the page shows while the
        // switch is pending.
        manager.joinBackupNetwork(wifiBean.hash, moved(wifiBean.ssid, () -> onBackupWifiSelected(wifiBean)));
    }

    public void onResume() {
    }

    public void onDestroy() {
        view = null;
        if (addWifiDialog != null) {
            addWifiDialog.dismiss();
            addWifiDialog = null;
        }
    }
}
