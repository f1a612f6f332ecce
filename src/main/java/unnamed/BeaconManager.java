/*
 * Keeps one shared instance that collects the devIds of the current home's beacon devices and
 * hands them to the Bluetooth plugin's beacon manager to scan. disconnect stops that scan and
 * forgets the ids. All three methods lock the instance, so calls from different threads take turns
 * on the list.
 */
package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Scans for the current home's beacon devices while a user is logged in. */
public class BeaconManager {

    private static final BeaconManager INSTANCE = new BeaconManager();

    private final List<String> scanned = new ArrayList<>();

    public static BeaconManager getInstance() {
        return INSTANCE;
    }

    /** Starts the scan for the beacon devices of the current home (none: nothing to scan). */
    public synchronized void connect() {
        // Cleared first, so a second connect replaces the list rather than adding to it.
        scanned.clear();
        long homeId = HomeCache.getInstance().getCurrentHomeId();
        // Home id 0 means there is no current home. The method returns with the list empty, so a
        // later disconnect makes no stop call.
        if (homeId == 0) return;
        for (DeviceBean device : ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (device.isBeacon()) scanned.add(device.getDevId());
        }
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        if (!scanned.isEmpty() && plugin != null && plugin.getThingBeaconManager() != null) {
            // The plugin gets its own copy of the ids, so later clears of the list leave its copy
            // as it was.
            plugin.getThingBeaconManager().startScanBeacon(new ArrayList<>(scanned));
        }
    }

    public synchronized void disconnect() {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        // The stop call is made only when connect found devices and could start a scan, which is
        // what a non-empty list shows.
        if (!scanned.isEmpty() && plugin != null && plugin.getThingBeaconManager() != null) {
            plugin.getThingBeaconManager().stopScanBeacon();
        }
        scanned.clear();
    }

    public synchronized List<String> getScannedDevices() {
        return new ArrayList<>(scanned);
    }
}
