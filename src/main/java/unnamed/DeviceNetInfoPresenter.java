/*
 * Presenter of the device network page, built from the page's intent, whose device id feeds a
 * WifiBackupManager and a DeviceWifiHelper. onResume asks the manager for the current network and
 * shows it or a failure. The two buttons start the next pages with the same id. onDestroy drops
 * the view so that replies arriving later are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.net.ui.activity.DeviceNetListActivity;
import com.calverex.smart.device.net.ui.activity.StandbyNetActivity;
import com.calverex.smart.device.net.ui.view.IDeviceNetInfoView;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.wifibackup.api.WifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

/**
 * The device network page: reads the network the device is on each time the page shows, and opens
 * the switch and backup pages for the same device (intent extra "devId").
 */
public class DeviceNetInfoPresenter {

    /**
     * Package-visible so that DeviceNetListPresenter reads the id from its intent under the same
     * key.
     */
    static final String KEY_DEV_ID = "devId";

    private final Context context;
    private final String devId;
    private IDeviceNetInfoView view;
    private final WifiBackupManager manager;
    public final DeviceWifiHelper wifiHelper;

    public DeviceNetInfoPresenter(Context context, IDeviceNetInfoView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra(KEY_DEV_ID);
        this.manager = new WifiBackupManager(devId);
        this.wifiHelper = new DeviceWifiHelper(devId);
    }

    public void onResume() {
        // Runs on every resume, so coming back from the switch or backup page shows the network
        // the device moved to.
        manager.getCurrentWifiInfo(new IThingResultCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                if (view != null) view.showCurrentWifiInfo(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) view.showFailure();
            }
        });
    }

    private void open(Class<?> page) {
        Intent intent = new Intent(context, page);
        intent.putExtra(KEY_DEV_ID, devId);
        context.startActivity(intent);
    }

    public void onSwitchWifi() {
        open(DeviceNetListActivity.class);
    }

    public void onBackupWifi() {
        open(StandbyNetActivity.class);
    }

    public void onDestroy() {
        view = null;
    }
}
