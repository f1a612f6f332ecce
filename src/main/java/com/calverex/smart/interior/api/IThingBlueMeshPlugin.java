/*
 * Gives access to mesh data: getters return the home data manager, the mesh cache and the SIG mesh
 * manager, and the new methods build a device or group handle for one mesh id or group id.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.interior.mesh.IThingBlueMeshCacheManager;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

/**
 * Plugin that owns Bluetooth mesh networks (the maker's mesh and SIG mesh).
 */
public interface IThingBlueMeshPlugin {

    IThingHomeDataManager getDataInstance();

    IThingBlueMeshCacheManager getMeshInstance();

    ISigMeshManager getSigMeshInstance();

    IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId);

    IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId);

    /**
     * The SIG mesh counterparts of the two methods above, taking the same kinds of id.
     */
    IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId);

    IThingBlueMeshGroup newSigMeshGroupInstance(long groupId);
}
