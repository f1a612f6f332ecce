/*
 * Abstract contract whose implementations open a mesh panel for a device id from an activity and
 * hand out manager objects for further mesh work.
 */
package com.calverex.smart.mesh;

import android.app.Activity;

import unnamed.BaseService;

/**
 * 蓝牙mesh服务
 */
public abstract class BlueMeshService extends BaseService {
    public abstract Object openMeshPanel(Activity activity, String devId);
    public abstract IBlueMeshMoreManager getMoreManager();
    /** The mesh groups' manager. */
    public abstract IBlueMeshGroupManager K1();
}
