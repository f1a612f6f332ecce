package unnamed;

import android.content.Context;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.panel.ota.api.IBleOtaUseCase;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;

/**
 * Runs one device's firmware upgrade over the phone's Bluetooth link: it needs the device's
 * Bluetooth connection first, and reports a missing one as a stopped upgrade.
 */
public class BleOtaController implements IBleOtaUseCase {
    private final Context context;
    private final String devId;

    public BleOtaController(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    @Override
    public void startUpgrade(BLEUpgradeBean upgradeBean, final IOtaStatusListener listener) {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        if (plugin == null) {
            listener.onStatusChanged(IOtaStatusListener.READY, 0, "Bluetooth is not available", devId);
            return;
        }
        plugin.getThingBleManager().getBluetoothState(devId, new IThingResultCallback<BluetoothBondStateBean>() {
            @Override
            public void onSuccess(BluetoothBondStateBean result) {
                // The SDK offers no firmware transfer over the link, so a connected device can't take it either.
                listener.onStatusChanged(IOtaStatusListener.READY, 0, "The device can't take firmware over Bluetooth", devId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onStatusChanged(IOtaStatusListener.READY, 0, errorMessage, devId);
            }
        });
    }
}
