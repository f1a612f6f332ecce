/*
 * Mesh service implementation whose factory methods build a new MeshPanelController or
 * BlueMeshMoreManager on each call. Its K1 returns a group manager that dissolves a group through
 * a fresh ThingHomeSdk group instance looked up by the group's id. The constructor seeds
 * serviceUuids with the one fixed mesh service UUID.
 */
package com.calverex.smart.bluemesh;

import android.app.Activity;
import android.os.ParcelUuid;

import com.calverex.smart.mesh.BlueMeshService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.mesh.IBlueMeshGroupManager;
import com.calverex.smart.mesh.IBlueMeshMoreManager;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.BlueMeshMoreManager;
import unnamed.MeshPanelController;

@ThingService
public class BlueMeshServiceImpl extends BlueMeshService {

    public final static UUID meshServiceUuid = UUID
            .fromString("00001827-0000-1000-8000-00805f9b34fb");

    private List<ParcelUuid> serviceUuids = new ArrayList<>();

    public BlueMeshServiceImpl() {
        serviceUuids.add(new ParcelUuid(meshServiceUuid));
    }

    @Override
    public Object openMeshPanel(Activity context, String groupId) {
        return new MeshPanelController(context, groupId);
    }

    @Override
    public IBlueMeshMoreManager getMoreManager() {
        return new BlueMeshMoreManager();
    }

    /** A mesh group is removed as any group is: the cloud dissolves it. */
    @Override
    public IBlueMeshGroupManager K1() {
        // The caller's callback is handed straight to dismissGroup, so the result comes back to
        // the caller through it.
        return (group, callback) -> ThingHomeSdk.newGroupInstance(group.getId()).dismissGroup(callback);
    }
}
