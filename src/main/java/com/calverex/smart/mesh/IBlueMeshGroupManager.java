package com.calverex.smart.mesh;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.GroupBean;

/** The mesh groups' actions (the first commit calls them by short names). */
public interface IBlueMeshGroupManager {
    /** Removes (dissolves) the mesh group. */
    void a(GroupBean group, IResultCallback callback);
}
