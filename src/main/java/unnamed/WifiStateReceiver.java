package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.calverex.smart.ipc.ap.view.ICameraAPView;
import com.example.smarthome.R;

/**
 * The phone's Wi-Fi for the AP page: turned off, the page warns (its hotspot can't be joined) and
 * waits; turned on again, it stops waiting.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    private final ICameraAPView view;

    public WifiStateReceiver(ICameraAPView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) return;
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            view.showWarning(context.getString(R.string.ipc_ap_phone_wifi_off));
        } else if (state == WifiManager.WIFI_STATE_ENABLED) {
            view.hideLoading();
        }
    }
}
