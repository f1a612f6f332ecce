/*
 * Finds the SIG mesh of the current home and keeps its id in one shared instance for other code to
 * read. startClient takes the current home id from HomeCache, gets the Bluetooth mesh plugin from
 * the plugin manager, and walks the home's device list until the plugin resolves a SIG mesh bean.
 * releaseMesh clears the id, so getMeshId returns null before a successful start and after a
 * release.
 */
package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

/**
 * The client of the current home's SIG mesh (the second kind of Bluetooth mesh), found through the
 * home's SIG mesh devices: started when the home has one, released on logout.
 */
public class SecondMeshClientManager {

    private static final SecondMeshClientManager INSTANCE = new SecondMeshClientManager();

    private String meshId;

    public static SecondMeshClientManager getInstance() {
        return INSTANCE;
    }

    public void startClient() {
        long homeId = HomeCache.getInstance().getCurrentHomeId();
        IThingBlueMeshPlugin plugin = PluginManager.service(IThingBlueMeshPlugin.class);
        // A home id of 0 counts as no home. Any missing prerequisite returns early and leaves the
        // stored meshId as it was.
        if (homeId == 0 || plugin == null || plugin.getSigMeshInstance() == null) {
            L.e("SecondMeshClientManager", "no home or no mesh plugin");
            return;
        }
        SigMeshBean mesh = null;
        for (DeviceBean device : ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (device.isSigMesh() && device.getMeshId() != null) {
                mesh = plugin.getSigMeshInstance().getSigMeshBean(device.getMeshId());
                // Devices whose mesh id the plugin can't resolve are skipped, so the first one
                // that resolves wins.
                if (mesh != null) break;
            }
        }
        if (mesh == null) {
            L.e("SecondMeshClientManager", "the home has no sig mesh");
            return;
        }
        meshId = mesh.getMeshId();
        L.i("SecondMeshClientManager", "sig mesh " + meshId + " started");
    }

    public void releaseMesh() {
        meshId = null;
    }

    public String getMeshId() {
        return meshId;
    }
}
