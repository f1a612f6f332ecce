package unnamed;

import com.calverex.smart.home.sdk.ThingHomeSdk;

/** The account the Bluetooth devices are used under: the logged-in user after login, none after logout. */
public class BluetoothAccountManager {

    private static final BluetoothAccountManager INSTANCE = new BluetoothAccountManager();

    private String uid;

    public static BluetoothAccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onLogin() {
        uid = ThingHomeSdk.getUserInstance().getUser() == null ? null : ThingHomeSdk.getUserInstance().getUser().getUid();
    }

    public synchronized void onLogout() {
        uid = null;
    }

    public synchronized String getUid() {
        return uid;
    }
}
