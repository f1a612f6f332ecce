/*
 * loadData asks the device for its current network and its backup list, and listLoaded stores the
 * list and shows a copy of it. addWifi and deleteWifi change the local list, and addWifi also
 * records passwords. save sends the list and the passwords, then replaces the local list with the
 * device's answer and finishes the activity. The view is nulled in onDestroy, so every callback
 * checks it before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.view.AddWifiDialog;
import com.calverex.smart.device.net.ui.view.IStandbyNetView;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.wifibackup.api.WifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the backup networks of a device: the list is changed here (added networks with their
 * passwords, removed rows) and sent to the device on save, which closes the page.
 */
public class StandbyNetPresenter {

    private final Context context;
    private final String devId;
    private IStandbyNetView view;
    private final WifiBackupManager manager;
    private final List<BackupWifiBean> backups = new ArrayList<>();
    /**
     * Passwords are keyed by SSID and hold only networks added in this session; rows loaded from
     * the device have no entry here.
     */
    private final Map<String, String> passwords = new HashMap<>();
    /**
     * True once the device reports a current SSID, which the page shows as row 0 above the
     * backups; deleteWifi shifts row positions by one only when this is set.
     */
    private boolean hasCurrent;

    public StandbyNetPresenter(Context context, IStandbyNetView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra(DeviceNetInfoPresenter.KEY_DEV_ID);
        this.manager = new WifiBackupManager(devId);
    }

    public void init() {
        backups.clear();
        passwords.clear();
        hasCurrent = false;
    }

    /**
     * loadData and save both use this callback: it replaces the local list with the device's and
     * hands the view a copy, so the view's list never aliases backups.
     */
    private final IThingResultCallback<List<BackupWifiBean>> listLoaded = new IThingResultCallback<List<BackupWifiBean>>() {
        @Override
        public void onSuccess(List<BackupWifiBean> result) {
            backups.clear();
            backups.addAll(result);
            if (view != null) view.showBackupWifiList(new ArrayList<>(backups));
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            if (view != null) view.showExitDialog();
        }
    };

    public void loadData() {
        manager.getCurrentWifiInfo(new IThingResultCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                // A device with no current SSID gets no current row, and hasCurrent stays false,
                // so deleteWifi does not shift positions.
                if (result.ssid == null || result.ssid.isEmpty() || view == null) return;
                BackupWifiBean current = new BackupWifiBean();
                current.ssid = result.ssid;
                hasCurrent = true;
                view.showCurrentWifi(current);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) view.showExitDialog();
            }
        });
        // This request is sent without waiting for the current network's answer, and each answer
        // updates the view on its own.
        manager.getBackupNetworks(listLoaded);
    }

    public void addWifi() {
        AddWifiDialog dialog = new AddWifiDialog(context, context.getString(R.string.m));
        dialog.setClickListener((ssid, password) -> {
            BackupWifiBean bean = new BackupWifiBean();
            bean.ssid = ssid;
            // The loop walks backwards so a removal does not skip the next entry. Re-adding an
            // SSID removes its old row and appends it at the end, and the new password overwrites
            // the old one.
            for (int i = backups.size() - 1; i >= 0; i--) {
                if (ssid.equals(backups.get(i).ssid)) backups.remove(i);
            }
            backups.add(bean);
            passwords.put(ssid, password);
            dialog.dismiss();
            if (view != null) view.showBackupWifiList(new ArrayList<>(backups));
        });
        dialog.show();
    }

    /** position is the row of the page's list, where the current network, when shown, is row 0. */
    public void deleteWifi(int position) {
        // Example: with the current network shown, row 2 removes backups[1], and row 0 gives -1
        // and is ignored, so the current network cannot be deleted here.
        int index = hasCurrent ? position - 1 : position;
        if (index < 0 || index >= backups.size()) return;
        passwords.remove(backups.remove(index).ssid);
        if (view != null) view.showBackupWifiList(new ArrayList<>(backups));
    }

    public void save() {
        manager.saveBackupNetworks(backups, passwords, new IThingResultCallback<List<BackupWifiBean>>() {
            @Override
            public void onSuccess(List<BackupWifiBean> result) {
                // Passwords are cleared once the device accepts them, and the list the device
                // returns replaces the local one before the page closes.
                passwords.clear();
                listLoaded.onSuccess(result);
                if (context instanceof Activity) ((Activity) context).finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ErrorMessageUtils.showError(context, errorCode, errorMessage);
            }
        });
    }

    public void onResume() {
    }

    public void onDestroy() {
        // With the view gone, late load callbacks skip the UI, but a save that completes still
        // finishes the activity through context.
        view = null;
    }
}
