package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

/** The SDK's Bluetooth mesh plug-in, as the mesh devices reach it; null while no plug-in is there. */
public final class MeshSdkHelper {
    private MeshSdkHelper() {
    }

    private static IThingBlueMeshPlugin plugin() {
        return PluginManager.service(IThingBlueMeshPlugin.class);
    }

    public static IThingBlueMeshGroup getMeshGroup(long groupId) {
        IThingBlueMeshPlugin plugin = plugin();
        return plugin == null ? null : plugin.newBlueMeshGroupInstance(groupId);
    }

    public static ISigMeshManager getSigMeshManager() {
        IThingBlueMeshPlugin plugin = plugin();
        return plugin == null ? null : plugin.getSigMeshInstance();
    }

    /** A group that a hub (gateway) runs is a SIG mesh group. */
    public static IThingBlueMeshGroup getMeshGroupByHub(long hubId) {
        IThingBlueMeshPlugin plugin = plugin();
        return plugin == null ? null : plugin.newSigMeshGroupInstance(hubId);
    }
}
