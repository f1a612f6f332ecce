// Stand-in for the IoT platform SDK's ISigMeshManager: the SIG meshes of the user.
package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.bean.SigMeshBean;

public interface ISigMeshManager {
    SigMeshBean getSigMeshBean(String meshId);
}
