package com.calverex.smart.mesh;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.GroupBean;

/** The mesh groups' actions. */
public interface IBlueMeshGroupManager {
    /** Removes (dissolves) the mesh group. */
    void dismissGroup(GroupBean group, IResultCallback callback);
}
